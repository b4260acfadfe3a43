package com.zenlafen.utilities.general;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * An HTTP server on 127.0.0.1 for the library's downloads, and a wait for their callbacks.
 */
public class LocalServer
{
	private final HttpServer server;

	public LocalServer() throws Exception
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.start();
	}

	/** Answers path with the status and body that the answer gives for each request. */
	public String answer(String path, final Callable<Object[]> answer)
	{
		server.createContext(path, new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange)
			{
				try
				{
					Object[] statusAndBody = answer.call();
					byte[] body = ((String) statusAndBody[1]).getBytes(StandardCharsets.UTF_8);
					exchange.sendResponseHeaders((Integer) statusAndBody[0], body.length);
					OutputStream out = exchange.getResponseBody();
					out.write(body);
					out.close();
				} catch (Exception e)
				{
					exchange.close();
				}
			}
		});
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public String answer(String path, final int status, final String body)
	{
		return answer(path, new Callable<Object[]>()
		{
			@Override
			public Object[] call()
			{
				return new Object[] { status, body };
			}
		});
	}

	public void stop()
	{
		server.stop(0);
	}

	/** Runs the main looper until done is true, for ten seconds at most. */
	public static void await(Callable<Boolean> done) throws Exception
	{
		for (int i = 0; i < 1000 && !done.call(); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
