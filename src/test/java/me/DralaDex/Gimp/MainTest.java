/*
 * Runs the plug-in named in plugin.yml through the stub Server and checks its printed replies.
 * Each test gets a fresh server where Alex, an operator, and Steve, a plain player, are created by
 * their first typed lines, with output buffered until stop restores the console.
 */
package me.DralaDex.Gimp;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainTest{
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	
	@Before
	public void start() throws Exception{
		System.setOut(new PrintStream(out));
		server = new Server();
		// The op: prefix makes Alex the only player who passes permission checks.
		type("op:Alex hi");
		type("Steve hi");
	}
	
	@After
	public void stop(){
		System.setOut(console);
	}
	
	private String type(String line) throws Exception{
		// Clearing first leaves only this line's output in the result.
		out.reset();
		server.type(line);
		return out.toString().trim();
	}
	
	private void answers(String line, String answer) throws Exception{
		assertTrue(type(line).contains(answer));
	}
	
	@Test
	public void gimpGimpsAnOnlinePlayer() throws Exception{
		// Lower-case steve still finds Steve, because the stub's player map ignores case.
		answers("Alex /gimp steve", "Steve has been gimped!");
	}
	
	@Test
	public void gimpedChatIsSwappedUntilUngimp() throws Exception{
		type("Alex /gimp Steve");
		assertFalse(type("Steve how are you").contains("how are you"));
		assertEquals("<Alex> hi", type("Alex hi"));
		type("Alex /ungimp Steve");
		assertEquals("<Steve> back", type("Steve back"));
	}
	
	@Test
	public void commandsAnswerErrors() throws Exception{
		answers("Steve /gimp Alex", "permission");
		answers("Alex /gimp", "Usage");
		answers("Alex /gimp Herobrine", "not on the server");
		answers("Alex /ungimp Steve", "not currently gimped");
		type("Alex /gimp Steve");
		answers("Alex /gimp Steve", "already gimped");
	}
}
