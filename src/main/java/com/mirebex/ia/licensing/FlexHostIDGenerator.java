/*
 * Produces a machine identifier string for licensing by first running the bundled lmhostid tool
 * and, if its output fails validHostId, falling back to listing network interfaces through
 * java.net. getHostID is the entry point: it reads the tool, validates, falls back to interface
 * enumeration, validates again, then turns the result into a comma-separated list. The helpers
 * pass results only through return values, and each returns an empty string on failure so that
 * validation simply rejects it.
 */
package com.mirebex.ia.licensing;

import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public class FlexHostIDGenerator
{
	private static FlexHostIDGenerator instance;

	public String getHostID()
	{
		// Lenient mode runs the tool with -ether and also rejects output reporting that no
		// ethernet device was found.
		boolean lenientCheck = true;
		String hostID = "";

		String tempHostID = findHostIDusingLmHostIDExecutable(lenientCheck);

		// Empty or invalid tool output triggers the interface enumeration as a second source.
		if (!validHostId(tempHostID))
		{
			tempHostID = findHostIDusingJavaAPI2();
		}

		if (validHostId(tempHostID))
		{
			hostID = tempHostID;
			// Trimming first stops the trailing space after each interface address from becoming a
			// trailing comma, e.g. "001a2b3c4d5e 0a0b0c0d0e0f " becomes
			// "001a2b3c4d5e,0a0b0c0d0e0f".
			hostID = hostID.trim();

			// separate multiple IDs with commas
			String finalHostID = hostID.replaceAll(" ", ",");

			// A quote anywhere drops the first and last characters, which strips an enclosing pair
			// such as "\"a1b2c3d4\"" down to a1b2c3d4.
			if (finalHostID.contains("\""))
			{
				finalHostID = finalHostID.substring(1, finalHostID.length() - 1);
			}

			return finalHostID;

		}

		// When neither source gives a valid value the caller gets an empty string.
		return hostID;
	}

	/**
	 * checks that the hostID is not null or blank, is at least 8 characters
	 * long, consists only of hex digits and spaces (quotes ignored) and is not
	 * made up of one repeated character.
	 */
	private boolean validHostId(String hostid)
	{

		if (hostid == null || hostid.trim().equals(""))
		{
			return false;
		}

		// Length is measured before quotes are stripped, so quote characters count toward the
		// minimum of 8.
		if (hostid.length() < 8)
			return false;
		try
		{
			// A string made only of quotes becomes an empty array, so cArray[0] throws and the
			// catch returns false.
			char cArray[] = hostid.replaceAll("\"", "").toCharArray();
			char firstChar = cArray[0];
			// Returns true at the first hex digit that differs from the first character, so later
			// characters are not examined; for "00000000" nothing differs and the loop falls
			// through to false.
			for (int i = 0; i < cArray.length; i++)
			{
				if (isHexDigit(cArray[i]) || cArray[i] == ' ')
				{
					if (cArray[i] != firstChar && cArray[i] != ' ')
					{
						return true;
					}
				}
				else
				{
					return false;
				}
			}
		}
		catch (Exception e)
		{
			return false;
		}

		return false;

	}

	private boolean isHexDigit(char ch)
	{
		char[] hexDigits =
		{ 'a', 'b', 'c', 'd', 'e',
				'f', 'A', 'B', 'C', 'D',
				'E', 'F', '0', '1', '2',
				'3', '4', '5', '6', '7', '8', '9' };
		for (int i = 0; i < hexDigits.length; i++)
		{
			if (hexDigits[i] == ch)
				return true;
		}
		return false;
	}

	/**
	 * returns the host id by executing the lmhostid executable bundled with
	 * the Installer
	 */
	private String findHostIDusingLmHostIDExecutable(boolean lenientCheck)
	{
		String hostId = "";

		// The tool is looked up in fnp/libraries under the installer resource directory; if it is
		// missing the method returns an empty string.
		File fnpDir = new File(ZGUtil.getResourceDirectory(), "fnp");
		File librariesDir = new File(fnpDir, "libraries");
		String gname = null;
		if (ZGUtil.WIN32)
		{
			gname = "lmhostid.exe";
		}
		else
		{
			gname = "lmhostid";
		}

		File lmHostIDExec = new File(librariesDir, gname);

		if (lmHostIDExec.exists())
		{
			String embeddedString1 = "The FLEXnet host ID of this machine is";

			String embeddedString2 = "Only use ONE from the list";

			try
			{
				Process p;
				if (lenientCheck)
				{
					String[] commands =
					{ lmHostIDExec.getAbsolutePath(), "-ether" };
					p = Runtime.getRuntime().exec(commands);
				}
				else
				{
					String[] commands =
					{ lmHostIDExec.getAbsolutePath() };
					p = Runtime.getRuntime().exec(commands);
				}

				StringBuffer output = new StringBuffer();
				InputStream is = p.getInputStream();
				int ch;
				// Standard output is read byte by byte until end of stream, each byte cast
				// straight to a char; standard error is not read.
				while ((ch = is.read()) != -1)
				{
					output.append((char) ch);

				}//end of while

				is.close();

				// Lowercasing markers and output makes the matching case-insensitive and also
				// makes the returned ID lowercase.
				embeddedString1 = embeddedString1.toLowerCase();

				embeddedString2 = embeddedString2.toLowerCase();

				String resultantString = output.toString().toLowerCase();

				String negativeCheck = "Cannot find ethernet device".toLowerCase();

				if (resultantString == null || resultantString.trim().equals(""))
					return hostId;

				if (lenientCheck)
				{
					if (resultantString.indexOf(negativeCheck) >= 0)
					{
						return hostId;
					}
				}

				if (resultantString.indexOf(embeddedString1) < 0)
				{
					return hostId;
				}

				// With the second marker present only the text between the two markers is kept;
				// otherwise everything after the first marker.
				if (resultantString.indexOf(embeddedString2) >= 0)
				{
					resultantString = resultantString.substring(
							resultantString.indexOf(embeddedString1) + embeddedString1.length(),
							resultantString.indexOf(embeddedString2));
				}
				else
				{
					resultantString = resultantString.substring(resultantString
							.indexOf(embeddedString1) + embeddedString1.length());
				}

				// Quotes and newlines are removed, leaving space-separated IDs that getHostID
				// later joins with commas.
				hostId = ZGUtil.replaceAll(resultantString, "\"", "");

				hostId = ZGUtil.replaceAll(hostId, "\n", "");

				return hostId.trim();

			}
			catch (Exception e)
			{
				// Any failure launching the tool or reading its output yields an empty string.
				return hostId;
			}

		}

		return hostId;

	}

	/**
	 * attempts to find the host Id using pure java!
	 */
	private String findHostIDusingJavaAPI()
	{
		String hostId = "";

		InetAddress ip;
		try
		{
			// Only the interface bound to the local host address is examined.
			ip = InetAddress.getLocalHost();
			NetworkInterface network = NetworkInterface.getByInetAddress(ip);
			if (network != null)
			{
				Class nic = Class.forName("java.net.NetworkInterface");
				Method m = nic.getMethod("getHardwareAddress");
				byte[] mac = (byte[]) m.invoke(network);
				if (mac != null)
				{
					StringBuffer sb = new StringBuffer("");
					for (int i = 0; i < mac.length; i++)
					{
						// Each byte becomes two uppercase hex digits, negative bytes included,
						// e.g. bytes 0, 26, -1 give "001AFF".
						sb.append(String.format("%02X", mac[i]));
					}

					hostId = sb.toString();
				}
				else
				{
					System.out.println("Address doesn't exist or is not accessible.");
				}
			}
			else
			{
				System.out.println("Network Interface for the specified address is not found.");
			}
		}
		catch (Exception e)
		{

		}

		return hostId;

	}

	/*
	 * Enumerates all the NICs on the system, skipping virtual and loopback
	 * devices and, except on Solaris, keeping only devices named "eth.." or
	 * "en..", then outputs the hardware address of each as hex, followed by a
	 * space.
	 */
	private String findHostIDusingJavaAPI2()
	{
		String hostId = "";

		try
		{
			Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();

			for (NetworkInterface netint : Collections.list(nets))
			{
				String netIntDispName = netint.getDisplayName().toLowerCase();
				String netIntName = netint.getName().toLowerCase();

				if (ZGUtil.SOLARIS)
				{
					if (!netIntDispName.contains("virtual") && !netint.isVirtual()
							&& !netint.isLoopback())
					{
						byte[] hardwareAddress = netint.getHardwareAddress();
						if (hardwareAddress != null && hardwareAddress.length > 0)
						{
							for (int i = 0; i < hardwareAddress.length; i++)
							{
								// Lowercase hex per byte, e.g. (byte) -86 gives "aa".
								hostId += String.format("%02x", hardwareAddress[i]);
							}
						}

						// The separator is appended even when the interface has no hardware
						// address.
						hostId += " ";

					}
				}
				else
				{
					if (!netIntDispName.contains("microsoft") && !netIntDispName.contains("virtual")
							&& !netint.isVirtual() && !netint.isLoopback()
							&& (netIntName.startsWith("eth") || netIntName.startsWith("en")))
					{
						byte[] hardwareAddress = netint.getHardwareAddress();
						if (hardwareAddress != null && hardwareAddress.length > 0)
						{
							for (int i = 0; i < hardwareAddress.length; i++)
							{
								hostId += String.format("%02x", hardwareAddress[i]);
							}
						}

						hostId += " ";
					}
				}
			}
		}
		catch (SocketException ex)
		{
			// A SocketException ends the scan; whatever was collected before it is still returned.
			System.err.println("Unable to find the Host ID(s) " + ex.getMessage());
		}

		return hostId;
	}
}
