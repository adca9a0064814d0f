package com.obvetor.dtcq.hookApi;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ADBCommandUtil {

	/**
	 * Runs shell (such as "su") as a process and feeds it the commands, one a line. With
	 * needResult, its output is logged. Returns its exit code, or -1 when it could not run.
	 */
	public static int adbCommandExec(String shell, String[] commands, boolean needResult) {
		try {
			Process process = Runtime.getRuntime().exec(shell);
			DataOutputStream os = new DataOutputStream(process.getOutputStream());
			for (String command : commands) {
				os.write(command.getBytes());
				os.writeBytes("\n");
			}
			os.writeBytes("exit\n");
			os.close();
			if (needResult) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
				String line;
				while ((line = reader.readLine()) != null) {
					Log.i("One", line);
				}
			}
			return process.waitFor();
		} catch (IOException | InterruptedException e) {
			Log.i("One", e.toString());
			return -1;
		}
	}
}
