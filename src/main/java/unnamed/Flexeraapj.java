/*
 * Holds one registration record (host name, address, platform, serial number and a field array)
 * stamped with its creation time, and sends it as a URL-encoded form to a registration server.
 * aj() passes the instance data to the static ak(), which normalizes the field array to
 * Flexeraape.aq entries, builds the body with formData() and reports success only when the
 * server's reply contains "registration successful". ak() reports its outcome through
 * Flexeraapa.aa().ae(...) on four of its six exit paths. aa() and ab() compare the record's age
 * against two fixed limits, and al() renders the same data as a quoted, comma-separated line.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Date;

public class Flexeraapj extends Flexeraape {

   private String dnsName;
   private String ipAddress;
   private String platform;
   private String serialNumber;
   /**
    * Creation time in epoch milliseconds, set once in the constructor and read by aa(), ab() and
    * ai().
    */
   private long ae;
   /**
    * ac() and al() read this array directly, unpadded, so they need at least Flexeraape.aq
    * non-null entries; only ak() pads a copy.
    */
   private String[] fields;

   // The registration server; the system property ia.registration.url points it elsewhere.
   private static String registrationUrl = "http://203.0.113.10:8000/register/FMPro?";


   public Flexeraapj(String dnsName, String ipAddress, String platform, String serialNumber, String[] fields) {
      this.dnsName = dnsName;
      this.ipAddress = ipAddress;
      this.platform = platform;
      this.serialNumber = serialNumber;
      ae = (new Date()).getTime();
      this.fields = fields;
   }


   /**
    * True only once more than 300000 ms have passed; exactly 300000 still counts as not expired.
    * Example: created at t=1000, a check at t=301000 gives 300000 and false, and a check at
    * t=301001 gives true.
    */
   public boolean aa() {
	   boolean expired = false;
	   if ( (new Date()).getTime() - ae > 300000 ) { // 300000 ms = 5 minutes
		   expired = true;
	   }
	   return expired;
   }



   /**
    * Same test as aa() with the shorter 180000 ms limit, so ab() turns true first; at ages between
    * 3 and 5 minutes ab() is true and aa() is false.
    */
   public boolean ab() {
	   boolean retry = false;
	   if ( (new Date()).getTime() - ae > 180000 ) {  // 180000 ms = 3 minutes
		   retry = true;
	   }
	   return retry;
   }



   /**
    * Stops at the first empty entry among indexes 1 to Flexeraape.aq - 1; a shorter array raises
    * ArrayIndexOutOfBoundsException, and a null entry raises NullPointerException inside ad().
    */
   public boolean ac() {
	   boolean blankFieldFound = false;
	   for (int i = 1; ( !(blankFieldFound) && i < Flexeraape.aq ); ++i) {  // Index 0 is not checked.
		   if ( ad(fields[i]) ) {
			   blankFieldFound = true;
		   }
	   }
	   return blankFieldFound;
   }



   /**
    * Only the exact empty string counts, so " " or "null" is not blank here, unlike in formData()
    * and al(), which also clear values starting with "blank" or "null".
    */
   public boolean ad(String x) {
	   boolean blank = false;
	   if (x.equals("")) 
		   blank = true;
	   return blank;
   }



   public String ae() {
      return serialNumber;
   }

   public long ai() {
      return ae;
   }


   /**
    * The creation time is not sent; formData() stamps the time of the call instead.
    */
   public boolean aj() {
      return ak(dnsName, ipAddress, platform, serialNumber, fields);
   }



   /**
    * Can be called without an instance. Returns true only when the success phrase is found; a
    * malformed URL or a failed read returns false without the Flexeraapa call made on the other
    * failure paths.
    */
   public static boolean ak(String dnsName, String ipAddress, String platform, String serialNumber, String[] fields) {

		// First, ensure that the fields array has the correct number of elements.
		// If it doesn't, make it the correct size and fill the empties with blanks.
         String[] fixedFields = new String[Flexeraape.aq];
         int fieldLength = fields.length;
	 int startIdxToPad = 0;
             
         // A longer array is cut to its first Flexeraape.aq entries; a 3-entry array fills slots 0
         // to 2, and the padding loop below blanks every slot after that.
         if ( fieldLength >= Flexeraape.aq ) { //  Make it the correct length.
            startIdxToPad = Flexeraape.aq;
         }
         else { // Pad it to be the correct length.
            startIdxToPad = fieldLength;
         }
         
         for (int i=0; i < startIdxToPad; ++i) {
            fixedFields[i] = fields[i];
         }

         for (int i=startIdxToPad; i < Flexeraape.aq; ++i) {
            fixedFields[i] = ""; // Pad the remaining entries with blanks.
         }

         // fixedFields is a fresh array, so formData() overwriting its entries leaves the caller's
         // fields untouched.
         String outData = formData(dnsName, ipAddress, platform, serialNumber, fixedFields);

	   URL u = null;
		try {
			// When the system property is set, it replaces the built-in address on every call.
			u = new URL(System.getProperty("ia.registration.url", registrationUrl));
		} catch (MalformedURLException muex) {
			muex.printStackTrace();
			return false;
		}

		URLConnection uc = null;
		try {
			// openConnection() does not contact the server; the connect happens in
			// getOutputStream(), so an unreachable host is caught by the next catch.
			uc = u.openConnection();
			// With output enabled, an http URL connection sends the body as a POST request.
			uc.setDoOutput(true);
			uc.setDoInput(true);
		} catch (IOException ioe) {
			System.err.println( (new Date()).toString() + "(REG) Failed to make a URL connection to the database." );
			Flexeraapa.aa().ae(Flexeraapa.am);
			return false;
		}

		DataOutputStream dos = null;
		try {
			dos = new DataOutputStream(uc.getOutputStream());
			dos.writeBytes(outData);
			dos.flush();
			// Closing the output completes the request body before getInputStream() waits for the
			// reply.
			dos.close();
		} catch (IOException ioe) {
			System.err.println( (new Date()).toString() + "(REG) Failed to open a stream to the database." );
			Flexeraapa.aa().ae(Flexeraapa.am);
			return false;
		}

		// Get the response from the registration database.
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(uc.getInputStream()));
			String inputLine = "";
			String serverResponse = "";
			while ((inputLine = br.readLine()) != null) {
				// Lines are joined without separators, so the phrase is found only when it sits on
				// one line of the reply.
				serverResponse += inputLine;
			}
			br.close();
			// Lowercasing makes the match case-insensitive; for example, "Registration Successful"
			// matches.
			serverResponse = serverResponse.toLowerCase();
			int registrationSuccess = serverResponse.indexOf("registration successful");
			if (registrationSuccess > -1) {
				Flexeraapa.aa().ae(Flexeraapa.an);
				return true;
			}
			else {
				Flexeraapa.aa().ae(Flexeraapa.am);
				return false;
			}
		} catch (IOException ioe) {
            return false;
		}
   }



   /**
    * Clears values starting with "blank" or "null" (a prefix test, so "nullable" is cleared too),
    * then URL-encodes every entry in place using the single-argument URLEncoder form; the caller
    * must pass at least Flexeraape.aq non-null entries and must not need the array unchanged
    * afterwards.
    */
   private static String formData(String dnsName, String ipAddress, String platform, String serialNumber, String[] fields) {
      for (int i = 0; i < Flexeraape.aq; ++i) {
         if ( fields[i].startsWith("blank") || fields[i].startsWith("null") ) {
            fields[i] = "";
         }
         fields[i] = URLEncoder.encode(fields[i]);
      }

      // Parameter names are written already encoded (%3A%3A is "::", %23 is "#") and the values
      // were encoded above, so nothing is encoded twice; the serial numbers and contact fields are
      // picked by Flexeraape index constants.
      String outData = "-DB=Registrations.fp3&-Lay=Layout+%231&-format=new_reply.htm&-error=new_error.htm" +
                    "&IP+Address=" + URLEncoder.encode(ipAddress) +
                    "&DNS+Name=" + URLEncoder.encode(dnsName) +
                    "&TimeStamp=" + URLEncoder.encode( (new Date()).toString() ) +
                    "&SerialNumber=" + fields[Flexeraape.am] +
                    "&Eastern+Serial+Number=" + fields[Flexeraape.ao] +
                    "&Western+Serial+Number=" + fields[Flexeraape.an] +
                    "&AAP+Serial+Number=" + fields[Flexeraape.ap] +
                    "&Platform=" + URLEncoder.encode(platform) +
                    "&Contacts%3A%3AFirst+Name=" + fields[Flexeraape.ab] +
                    "&Contacts%3A%3ALast+Name=" + fields[Flexeraape.ac] +
                    "&Contacts%3A%3ACompany+Name=" + fields[Flexeraape.ad] +
                    "&Contacts%3A%3AAddress+Line+%231=" + fields[Flexeraape.ae] +
                    "&Contacts%3A%3ASuite=" + fields[Flexeraape.af] +
                    "&Contacts%3A%3ACity=" + fields[Flexeraape.ag] +
                    "&Contacts%3A%3AState=" + fields[Flexeraape.ah] +
                    "&Contacts%3A%3AZip+Code=" + fields[Flexeraape.ai] +
                    "&Contacts%3A%3ACountry=" + fields[Flexeraape.aj] +
                    "&Contacts%3A%3APhone=" + fields[Flexeraape.ak] +
                    "&Contacts%3A%3AeMail=" + fields[Flexeraape.al];
      outData = outData.replace(' ', '+');  // Fix URL encoding.
      // The submit parameter always comes last.
      outData += "&-New=Submit+Registration";

      return outData;

   }




   /**
    * Builds one line of double-quoted, comma-separated values in the same column order as
    * formData(), without URL encoding; entries starting with "blank" or "null" become "", and the
    * timestamp is the time of this call, not ae.
    */
   public String al() {
      String[] quoted = new String[Flexeraape.aq];
      for (int i = 0; i < Flexeraape.aq; ++i) {
         if ( fields[i].startsWith("blank") || fields[i].startsWith("null") ) {
            quoted[i] = "";
         }
         else {
            quoted[i] = fields[i];
         }
			quoted[i] = "\"" + quoted[i] + "\"";
      }

      String recordString = "\"" + dnsName + "\"," + "\"" + ipAddress + "\"," + "\"" + (new Date()).toString() + "\""
                                  + "," + quoted[Flexeraape.am] + "," + quoted[Flexeraape.ao] + "," + quoted[Flexeraape.an] + "," + quoted[Flexeraape.ap]
                                  + "," + "\"" + platform + "\"," + quoted[Flexeraape.ab] + "," + quoted[Flexeraape.ac]
                                  + "," + quoted[Flexeraape.ad] + "," + quoted[Flexeraape.ae] + "," + quoted[Flexeraape.af]
                                  + "," + quoted[Flexeraape.ag] + "," + quoted[Flexeraape.ah] + "," + quoted[Flexeraape.ai]
                                  + "," + quoted[Flexeraape.aj] + "," + quoted[Flexeraape.ak] + "," + quoted[Flexeraape.al];

      return recordString;
   }



}
