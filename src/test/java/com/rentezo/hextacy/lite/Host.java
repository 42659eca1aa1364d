package com.rentezo.hextacy.lite;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.res.AssetFileDescriptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part, as an installed phone would have it: the installer grants the manifest's
 * permissions, and the phone's codecs know the music asset.
 */
final class Host {

	static void prepare() throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		shadowOf(application).grantPermissions(Manifest.permission.VIBRATE,
				Manifest.permission.INTERNET);
		// Robolectric names a file descriptor source by the descriptor's identity: name it by its
		// offset into the package instead, as the asset is one fixed place in it.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		AssetFileDescriptor music = application.getAssets().openFd("audio/clappiano");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getFileDescriptor(),
				music.getStartOffset(), music.getLength()), new ShadowMediaPlayer.MediaInfo(2000, 0));
		music.close();
	}
}
