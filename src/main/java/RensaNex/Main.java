/*
 * Applies an update by moving an extracted file tree over a program directory and then launching a
 * program file through cmd. After a pause, main checks its three arguments, verschieben moves the
 * files, and run starts the executable.
 */
package RensaNex;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Main {
	public static void main(String[] args) {
		try {
			// The three-second wait happens before any argument check, and an interruption only
			// cuts it short.
			Thread.sleep(3000);
		} catch (InterruptedException ex) {
		}
		String programPath = null;
		String extractionPath = null;
		String programExePath = null;

		// Any count other than three exits silently, as do the path checks below.
		if (args.length != 3)
			return;

		programPath = args[0];
		extractionPath = args[1];
		programExePath = args[2];

		File extractionDir = new File(extractionPath);
		if (!extractionDir.isDirectory())
			return;

		File programDir = new File(programPath);
		if (!programDir.isDirectory())
			return;

		File programExe = new File(programExePath);
		if (!programExe.isFile())
			return;

		verschieben(extractionDir, programDir);
		run(programExe.getPath());

	}

	// Recursively moves every file from "von" into "nach", replacing existing files.
	private static void verschieben(File von, File nach) {
		if (!nach.isDirectory()) {
			nach.mkdirs();
		}
		for (File file : von.listFiles()) {
			if (file.isDirectory()) {
				// The matching target subdirectory is created by mkdirs at the start of the
				// recursive call.
				verschieben(file, new File(nach.getPath() + "/" + file.getName()));
			} else {
				File zielFile = new File(nach.getPath() + "/" + file.getName());
				// A failed move keeps the old file and prints false.
				boolean okren = true;
				try {
					Files.move(file.toPath(), zielFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
				} catch (Exception e) {
					okren = false;
				}
				System.out.println(okren);
			}
		}
	}

	private static void run(String cmd) {
		// Quoting the path keeps a path with spaces together as one command for cmd /c; exec
		// failures are ignored.
		String s = "cmd /c \"" + cmd + "\"";
		try {
			Runtime.getRuntime().exec(s);
		} catch (Exception e) {
		}
	}
}
