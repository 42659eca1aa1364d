/*
 * Checks HttpRequest and RequestQueue against a real HttpServer on 127.0.0.1. Request results
 * reach the test as Message what and obj values through handler. The handler runs only when
 * Host.waitFor or idle drains the main looper on the test thread. The server records each
 * request's method, content type and body in seen, and holds /slow on a latch that the test or
 * stop() releases. The queue tests enqueue plain Runnables on the RequestQueue singleton, and
 * these report back through onFinished.
 */
package com.rentezo.hextacy.lite.data;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rentezo.hextacy.lite.Host;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
	/**
	 * Filled only by handleMessage on the test thread, so plain lists are enough.
	 */
	private final List<Integer> whats = new ArrayList<>();
	private final List<Object> objs = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message m) {
			whats.add(m.what);
			objs.add(m.obj);
		}
	};
	/**
	 * Synchronized because the server's pool threads add to it while the test reads it.
	 */
	private final List<String> seen = Collections.synchronizedList(new ArrayList<>());
	private final CountDownLatch slow = new CountDownLatch(1);
	private HttpServer server;

	private String serve() throws Exception {
		// Port 0 lets the system pick a free port; serve() returns the base URL with that port.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A cached pool lets /fast be answered while a /slow handler is still blocked.
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", (HttpExchange ex) -> {
			String path = ex.getRequestURI().getPath();
			// Each entry is the method, the first Content-Type header and the UTF-8 body, joined
			// by spaces.
			seen.add(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Content-Type") + " "
					+ new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			try {
				if (path.equals("/slow"))
					slow.await();
			} catch (InterruptedException e) {
			}
			// Both bodies are sent with line breaks, while the test expects the handed-over text
			// as "firstsecond".
			byte[] body = (path.equals("/slow") ? "slow" : "first\nsecond\n").getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		// Releases any held /slow handler first, then stop(0) closes the server without waiting.
		slow.countDown();
		if (server != null)
			server.stop(0);
	}

	private void post(String url, boolean sequential) {
		// The ö in the name checks UTF-8 form encoding: it must arrive as %C3%B6.
		new HttpRequest(handler).postForm(url, List.of(new BasicNameValuePair("name", "Jörg"),
				new BasicNameValuePair("score", "1200")), sequential);
	}

	@Test
	public void postsTheFormAndHandsOverTheBody() throws Exception {
		post(serve() + "/scores", true);
		Host.waitFor(5000, () -> whats.size() >= 2);
		// A good post yields what 0 then 2, with the body as obj of the second; a refused one
		// yields 0 then 1, with the ConnectException as obj.
		assertEquals(List.of(0, 2), whats);
		assertEquals("firstsecond", objs.get(1));
		assertEquals(List.of("POST application/x-www-form-urlencoded; charset=UTF-8 name=J%C3%B6rg&score=1200"), seen);
	}

	@Test
	public void reportsAFailedConnection() throws Exception {
		// Binding and then closing a socket leaves a port where nothing listens, so the connection
		// is refused.
		ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int port = closed.getLocalPort();
		closed.close();
		post("http://127.0.0.1:" + port + "/", true);
		Host.waitFor(5000, () -> whats.size() >= 2);
		assertEquals(List.of(0, 1), whats);
		assertTrue(objs.get(1) instanceof ConnectException);
	}

	@Test
	public void aNonSequentialPostSilencesRunningRequests() throws Exception {
		String base = serve();
		post(base + "/slow", true);
		post(base + "/fast", false);
		// The non-sequential /fast post is answered while /slow is still held.
		Host.waitFor(5000, () -> whats.contains(2));
		slow.countDown();
		Thread.sleep(300);
		// After /slow is released, the sleep gives its reply time to arrive, and the queue is
		// waited on until idle, so a late message would show up.
		Host.waitFor(5000, () -> !RequestQueue.getInstance().isBusy());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, seen.size());
		// Both requests reached the server, but only one result came back: what 2 with the /fast
		// body, and none for /slow.
		assertEquals(List.of(0, 0, 2), whats);
		assertEquals("firstsecond", objs.get(2));
	}

	@Test
	public void queueRunsFiveAtOnceAndStartsTheRestInOrder() throws Exception {
		RequestQueue queue = RequestQueue.getInstance();
		List<Integer> started = Collections.synchronizedList(new ArrayList<>());
		// Seven tasks, each held on its own latch until the test counts it down.
		CountDownLatch[] go = new CountDownLatch[7];
		Semaphore finished = new Semaphore(0);
		for (int i = 0; i < 7; i++) {
			int n = i;
			go[n] = new CountDownLatch(1);
			queue.enqueue(new Runnable() {
				public void run() {
					started.add(n);
					try {
						go[n].await();
					} catch (InterruptedException e) {
					}
					// Each task reports itself finished before signalling, so the queue may start
					// the next one before the test goes on.
					queue.onFinished(this);
					finished.release();
				}
			});
		}
		Host.waitFor(5000, () -> started.size() == 5);
		// The 50 ms pause lets a sixth start show up if the queue ran more than five.
		Thread.sleep(50);
		assertEquals(Set.of(0, 1, 2, 3, 4), new HashSet<>(started));
		// Tasks are released out of order, and each finish must start the next waiting one: after
		// 3 finishes 6 have started, after 0 all 7, and min holds expected at 7 for the rest.
		for (int n : new int[] { 3, 0, 1, 2, 4, 5, 6 }) {
			go[n].countDown();
			finished.acquire();
			int expected = Math.min(7, started.size() + 1);
			Host.waitFor(5000, () -> started.size() == expected);
		}
		// The two waiting tasks started in the order they were enqueued.
		assertEquals(List.of(5, 6), started.subList(5, 7));
		assertFalse(queue.isBusy());
	}

	@Test
	public void queueStartsEachRequestOnceWhenThreadsEnqueueAndFinishAtOnce() throws Exception {
		RequestQueue queue = RequestQueue.getInstance();
		Set<Runnable> ran = Collections.synchronizedSet(new HashSet<>());
		List<Runnable> twice = Collections.synchronizedList(new ArrayList<>());
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			threads[t] = new Thread(() -> {
				// Four threads each enqueue 300 distinct Runnables, 1200 in all, while earlier
				// ones already run and finish.
				for (int i = 0; i < 300; i++)
					queue.enqueue(new Runnable() {
						public void run() {
							// A second run of the same Runnable fails to add to ran and is
							// recorded in twice.
							if (!ran.add(this))
								twice.add(this);
							queue.onFinished(this);
						}
					});
			});
			threads[t].start();
		}
		for (Thread thread : threads)
			thread.join();
		// Waits up to 10 s for all 1200 to have run and the queue to be idle.
		Host.waitFor(10000, () -> ran.size() == 1200 && !queue.isBusy());
		assertEquals(1200, ran.size());
		assertEquals(List.of(), twice);
		assertFalse(queue.isBusy());
	}
}
