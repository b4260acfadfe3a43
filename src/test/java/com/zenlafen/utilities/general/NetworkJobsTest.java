/*
 * Runs the library's network jobs against LocalServer, a local HTTP server created for each test
 * and stopped afterwards. LocalServer.await waits for the callbacks, idling the main looper
 * between polls. Result collects whatever APIHandler delivers, while the list loaders report into
 * small arrays that their lambdas close over. The tests cover text and JSON downloads, failure and
 * cancellation, APIListHandler's no-connection handler and retry, DataLoader's retries after
 * server errors, and Network's connectivity and URL checks.
 */
package com.zenlafen.utilities.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Downloads (APIHandler), download and parse (APIListHandler), loading with retries (DataLoader)
 * and network checks (Network), against a local HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest
{
	/**
	 * The application context, whose connectivity service some tests change to simulate having no
	 * network.
	 */
	private Context context;
	private LocalServer server;

	@Before
	public void setUp() throws Exception
	{
		context = RuntimeEnvironment.getApplication();
		// A fresh server for each test, on a port the system picks, so paths registered in one
		// test do not clash with another.
		server = new LocalServer();
	}

	@After
	public void tearDown()
	{
		server.stop();
		// The no-connection handler is static, so it is cleared here to keep it from carrying into
		// later tests.
		APIListHandler.setNoConnectionAlertHandler(null);
	}

	/** Takes what any of APIHandler's callbacks delivers. */
	static class Result implements APIHandler.StringResultCallback, APIHandler.JSonObjectResultCallback, APIHandler.JSonArrayResultCallback
	{
		/**
		 * The last success value of any shape; await stops once this or error is set.
		 */
		Object value;
		String error;
		boolean cancellation;

		@Override
		public void success(String result) { value = result; }

		@Override
		public void success(JSONObject result) { value = result; }

		@Override
		public void success(JSONArray result) { value = result; }

		@Override
		public void error(String desc, boolean cancellation)
		{
			error = desc;
			// Separates a cancelled task from a failed download.
			this.cancellation = cancellation;
		}

		Result await() throws Exception
		{
			// On timeout the fields stay null, and the caller's assertion fails. Returning this
			// lets the call chain into that assertion.
			LocalServer.await(() -> value != null || error != null);
			return this;
		}
	}

	@Test
	public void downloadsDeliverTextAndJson() throws Exception
	{
		// The body has a line break, yet the string download yields "ab", so line breaks are not
		// kept.
		String text = server.answer("/text", 200, "a\nb");
		String object = server.answer("/object", 200, "{\"list\":[1,2],\"name\":\"x\"}");
		String array = server.answer("/array", 200, "[\"x\",\"y\"]");
		String dictionary = server.answer("/dictionary", 200, " {\"p\",\"q\"} ");

		Result string = new Result();
		APIHandler.getStringDataFromUrl(text, string);
		assertEquals("ab", string.await().value);

		Result jsonObject = new Result();
		APIHandler.getJSonObjectFromUrl(object, jsonObject);
		assertEquals("x", ((JSONObject) jsonObject.await().value).getString("name"));

		Result jsonArray = new Result();
		APIHandler.getJSonArrayFromUrl(array, jsonArray);
		assertEquals("y", ((JSONArray) jsonArray.await().value).getString(1));

		Result rootToArray = new Result();
		// The true flag turns a brace-wrapped root into brackets before parsing, so "q" ends up at
		// index 1.
		APIHandler.getJSonArrayFromUrl(dictionary, true, rootToArray);
		assertEquals("q", ((JSONArray) rootToArray.await().value).getString(1));

		Result byKey = new Result();
		// Downloads the object and delivers the array stored under list.
		APIHandler.getJSonArrayFromJSonObjectFromUrlAndKey(object, "list", byKey);
		assertEquals(2, ((JSONArray) byKey.await().value).getInt(1));

		APIHandler.StringResult response = APIHandler.getResponseWithUrl(text);
		assertFalse(response.isError);
		assertEquals("ab", response.result);
		// downloadUrl hands back the raw stream with the line break intact, and the caller closes
		// it.
		InputStream in = APIHandler.downloadUrl(text);
		assertEquals("a", new BufferedReader(new InputStreamReader(in)).readLine());
		in.close();
	}

	@Test
	public void failedStatusWrongShapeAndCancelReachError() throws Exception
	{
		String missing = server.answer("/missing", 404, "none");
		String object = server.answer("/object", 200, "{\"a\":1}");
		final CountDownLatch release = new CountDownLatch(1);
		// The handler blocks on the latch, so the download is still in flight when cancel is
		// called. Counting down afterwards releases the server thread.
		String slow = server.answer("/slow", () -> {
			release.await();
			return new Object[] { 200, "late" };
		});

		Result failed = new Result();
		APIHandler.getStringDataFromUrl(missing, failed);
		// A 404 gives this fixed message with no cancellation flag. The synchronous call instead
		// marks isError and leaves an empty result.
		assertEquals("Failed to download file", failed.await().error);
		assertFalse(failed.cancellation);
		APIHandler.StringResult response = APIHandler.getResponseWithUrl(missing);
		assertTrue(response.isError);
		assertEquals("", response.result);

		Result wrongShape = new Result();
		// An object body where an array is expected reaches error with no value.
		APIHandler.getJSonArrayFromUrl(object, wrongShape);
		assertNotNull(wrongShape.await().error);
		assertNull(wrongShape.value);
		assertFalse(wrongShape.cancellation);

		Result cancelled = new Result();
		AsyncTask<?, ?, ?> task = APIHandler.getStringDataFromUrl(slow, cancelled);
		task.cancel(true);
		release.countDown();
		// Cancellation reports the CANCELED constant with the flag set, even though the server
		// still answers afterwards.
		assertEquals(APIHandler.CANCELED, cancelled.await().error);
		assertTrue(cancelled.cancellation);
		assertNull(cancelled.value);
	}

	/** A caller's parser of the downloaded stream: one item a line. */
	static class LinesParser extends Parser<String>
	{
		LinesParser(Context context) { super(context); }

		@Override
		public APIFormat getAPIFormat() { return APIFormat.STRING; }

		@Override
		protected List<String> readFeed(Object source) throws Exception
		{
			List<String> lines = new ArrayList<String>();
			// For this parser, source is the downloaded InputStream, read one line per item.
			BufferedReader reader = new BufferedReader(new InputStreamReader((InputStream) source));
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				lines.add(line);
			return lines;
		}

		@Override
		protected String newItemInstance() { return ""; }
	}

	@Test
	public void listHandlerParsesTheDownloadOrAsksForAConnection() throws Exception
	{
		String lines = server.answer("/lines", 200, "one\ntwo");
		String missing = server.answer("/missing", 404, "");
		// done[0] holds the items and done[1] the error; the callback writes both each time it
		// runs.
		final Object[] done = new Object[2];
		APIListHandler.APIHandlerCallbackSingle<String> callback = (items, error) -> {
			done[0] = items;
			done[1] = error;
		};

		APIListHandler.loadData(context, new LinesParser(context), lines, callback);
		LocalServer.await(() -> done[0] != null);
		assertEquals(java.util.Arrays.asList("one", "two"), done[0]);
		assertNull(done[1]);

		done[0] = null;
		APIListHandler.loadData(context, new LinesParser(context), missing, callback);
		LocalServer.await(() -> done[1] != null);
		// A 404 arrives as a FileNotFoundException with no items.
		assertTrue(done[1] instanceof FileNotFoundException);
		assertNull(done[0]);

		// No network: nothing loads until the alert's callback loads again.
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		// Clearing the active network makes the loader see no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		final ICallback[] retry = new ICallback[1];
		// The handler keeps the retry callback instead of showing an alert.
		APIListHandler.setNoConnectionAlertHandler((thisContext, again) -> retry[0] = again);
		done[1] = null;
		// With no connection, loadData returns null and passes the retry to the handler instead of
		// downloading.
		assertNull(APIListHandler.loadData(context, new LinesParser(context), lines, callback));
		assertNotNull(retry[0]);
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// Once the network is restored, calling the retry loads the same URL into the same
		// callback.
		retry[0].result();
		LocalServer.await(() -> done[0] != null);
		assertEquals(java.util.Arrays.asList("one", "two"), done[0]);
	}

	static class Item
	{
		String name;
	}

	static class ItemsParser extends ParserJsonArray<Item>
	{
		ItemsParser(Context context) { super(context); }

		@Override
		protected Item newItemInstance() { return new Item(); }

		@Override
		protected void setProperties(Item item, JSONArray data, int index) throws Exception
		{
			item.name = data.getJSONObject(index).getString("name");
		}
	}

	@Test
	public void dataLoaderDeliversListsAndSingleItemsAndRetriesThreeTimes() throws Exception
	{
		final AtomicInteger requests = new AtomicInteger();
		// The first three requests get 500 and the fourth gets the list, so success needs three
		// retries.
		String flaky = server.answer("/flaky", () -> requests.incrementAndGet() <= 3 ? new Object[] { 500, "busy" }
				: new Object[] { 200, "[{\"name\":\"a\"},{\"name\":\"b\"}]" });
		String single = server.answer("/single", 200, "{\"name\":\"solo\"}");
		final AtomicInteger failures = new AtomicInteger();
		String broken = server.answer("/broken", () -> {
			failures.incrementAndGet();
			return new Object[] { 500, "down" };
		});
		final Object[] received = new Object[2];
		DataLoader.LoaderCallbackList<Item> list = (data, error) -> {
			received[0] = data;
			received[1] = error;
		};

		// The wrapper holds the running task while loading and is set back to null once a result
		// is delivered.
		Wrapper<AsyncTask<?, ?, ?>> running = new Wrapper<AsyncTask<?, ?, ?>>();
		DataLoader.loadData(context, running, flaky, new ItemsParser(context), "", false, null, list);
		assertNotNull(running.getObject());
		LocalServer.await(() -> received[0] != null);
		// One first try plus three retries.
		assertEquals(4, requests.get());
		assertEquals("b", ((List<Item>) received[0]).get(1).name);
		assertNull(received[1]);
		assertNull(running.getObject());

		final Item[] one = new Item[1];
		// Even here setProperties receives a JSONArray and an index, and getJSONObject(index)
		// yields the downloaded object.
		ParserJsonObject<Item> objectParser = new ParserJsonObject<Item>(context)
		{
			@Override
			protected Item newItemInstance() { return new Item(); }

			@Override
			protected void setProperties(Item item, JSONArray data, int index) throws Exception
			{
				item.name = data.getJSONObject(index).getString("name");
			}
		};
		// The wrapper may be null, and the cast selects the single-item callback, which receives
		// one Item.
		DataLoader.loadData(context, null, single, objectParser, "", false, null,
				(DataLoader.LoaderCallbackSingle<Item>) (data, error) -> one[0] = data);
		LocalServer.await(() -> one[0] != null);
		assertEquals("solo", one[0].name);

		received[0] = null;
		DataLoader.loadData(context, running, broken, new ItemsParser(context), "", false, null, list);
		LocalServer.await(() -> received[1] != null);
		// Every attempt fails, so four requests are made before the error arrives with no data and
		// the wrapper cleared.
		assertEquals(4, failures.get());
		assertNull(received[0]);
		assertNull(running.getObject());
	}

	@Test
	public void networkChecksReportConnectivityAndUrlAnswers() throws Exception
	{
		assertTrue(Network.isNetworkingAvailable(context));
		// A null context reports no network.
		assertFalse(Network.isNetworkingAvailable(null));
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(Network.isNetworkingAvailable(context));

		final Object[] outcome = new Object[2];
		Network.SuccessResultCallback callback = new Network.SuccessResultCallback()
		{
			@Override
			public void success() { outcome[0] = "success"; }

			@Override
			public void error(Exception error) { outcome[1] = error; }
		};
		Network.checkUrlAvailable(server.answer("/ok", 200, "fine"), callback);
		LocalServer.await(() -> outcome[0] != null);
		assertNull(outcome[1]);

		outcome[0] = null;
		// A 204 with an empty body counts as a failure, reaching error and not success.
		Network.checkUrlAvailable(server.answer("/empty", 204, ""), callback);
		LocalServer.await(() -> outcome[1] != null);
		assertNull(outcome[0]);
	}
}
