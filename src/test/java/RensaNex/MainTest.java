/*
 * Tests that Main.main, given a program folder, an unpacked folder and an executable, moves the
 * unpacked tree into the program folder and then starts the executable. Same-named files are
 * overwritten, other files are kept, and wrong arguments move nothing.
 */
package RensaNex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	@Rule
	public TemporaryFolder anderesLaufwerk = new TemporaryFolder(new File("/dev/shm"));

	@Test
	public void verschiebtUndStartet() throws Exception {
		File programm = tmp.newFolder("mein programm");
		// newFolder creates entpackt/sub and returns sub, so the parent is entpackt.
		File entpackt = anderesLaufwerk.newFolder("entpackt", "sub").getParentFile();
		Files.write(new File(programm, "alt.txt").toPath(), "alt".getBytes());
		tmp.newFile("mein programm/bleibt.txt");
		Files.write(new File(entpackt, "alt.txt").toPath(), "neu".getBytes());
		anderesLaufwerk.newFile("entpackt/sub/neu.txt");
		File marke = new File(programm, "gestartet");
		File exe = new File(programm, "start.sh");
		// The marker path is single-quoted because the folder name contains a space.
		Files.write(exe.toPath(), ("#!/bin/sh\ntouch '" + marke + "'\n").getBytes());
		exe.setExecutable(true);
		Main.main(new String[] { programm.getPath(), entpackt.getPath(), exe.getPath() });
		assertEquals("neu", new String(Files.readAllBytes(new File(programm, "alt.txt").toPath())));
		assertTrue(new File(programm, "sub/neu.txt").isFile());
		assertTrue(new File(programm, "bleibt.txt").isFile());
		assertFalse(new File(entpackt, "alt.txt").exists());
		// Polls up to 50 times 100 ms, about 5 seconds, since the started script may finish after
		// main returns.
		for (int i = 0; i < 50 && !marke.exists(); i++)
			Thread.sleep(100);
		assertTrue(marke.exists());
	}

	@Test
	public void falscheArgumenteBewegenNichts() throws Exception {
		File programm = tmp.newFolder("programm");
		File entpackt = tmp.newFolder("entpackt");
		File datei = tmp.newFile("entpackt/a.txt");
		// Two arguments lack the executable, and the next call names one that does not exist;
		// neither call may move a.txt.
		Main.main(new String[] { programm.getPath(), entpackt.getPath() });
		Main.main(new String[] { programm.getPath(), entpackt.getPath(), new File(programm, "fehlt").getPath() });
		assertTrue(datei.exists());
	}
}
