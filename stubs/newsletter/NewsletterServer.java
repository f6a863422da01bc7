/*
 * Stand-in for the publisher's newsletter server, which can't be had here. It takes the sign-up form
 * that AcNewspaper POSTs to /em10gjb10tx.php, records and prints each sign-up, and answers 200.
 * Start: java stubs/newsletter/NewsletterServer.java PORT
 */
package newsletter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewsletterServer
{
	/** every form received, field name to value */
	public final List<Map<String, String>> mSignUps = new CopyOnWriteArrayList<Map<String, String>>();
	
	private final HttpServer mServer;
	
	public NewsletterServer( final int port ) throws IOException
	{
		mServer = HttpServer.create( new InetSocketAddress( "localhost", port ), 0 );
		mServer.createContext( "/em10gjb10tx.php", this::signUp );
		mServer.start();
	}
	
	public int getPort()
	{
		return mServer.getAddress().getPort();
	}
	
	public void stop()
	{
		mServer.stop( 0 );
	}
	
	private void signUp( final HttpExchange exchange ) throws IOException
	{
		Map<String, String> form = new HashMap<String, String>();
		String body = new String( exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8 );
		for( String field : body.split( "&" ) )
		{
			String[] pair = field.split( "=", 2 );
			form.put( URLDecoder.decode( pair[ 0 ], StandardCharsets.UTF_8 ), pair.length > 1 ? URLDecoder.decode( pair[ 1 ], StandardCharsets.UTF_8 ) : "" );
		}
		mSignUps.add( form );
		System.out.println( "sign-up: " + form.get( "client_name" ) + " <" + form.get( "client_email" ) + "> for app " + form.get( "app_name" ) );
		exchange.sendResponseHeaders( 200, -1 );
		exchange.close();
	}
	
	public static void main( final String[] args ) throws IOException
	{
		NewsletterServer server = new NewsletterServer( Integer.parseInt( args[ 0 ] ) );
		System.out.println( "newsletter stand-in listening on port " + server.getPort() );
	}
}
