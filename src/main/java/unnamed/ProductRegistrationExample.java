package unnamed;

import java.net.InetAddress;
import java.util.Map;
import java.util.TreeMap;

/**
 * Start (see README): registers product registration forms with the stand-in registration server
 * on loopback, as a caller of Flexeraapj does. Each argument is one form, its fields separated by
 * commas in Flexeraape's order (first name, last name, company, address, suite, city, state, zip
 * code, country, phone, e-mail, serial number, western, eastern and AAP serial numbers); with none,
 * a complete form and one with a blank e-mail. Prints whether each was registered and the status
 * recorded, then what the server received.
 */
public class ProductRegistrationExample {

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            args = new String[] {
                    "Ada,Lovelace,Analytical Engines,12 St James's Square,2,London,Westminster,SW1Y 4JH,UK,+44 20 7946 0000,ada@example.com,SN-1001",
                    "Charles,Babbage,Analytical Engines,1 Dorset Street,3,London,Marylebone,W1U 4EG,UK,+44 20 7946 0001,,SN-1002" };
        }
        RegistrationServer server = new RegistrationServer();
        System.setProperty("ia.registration.url", server.getUrl());
        InetAddress host = InetAddress.getLocalHost();
        try {
            for (String form : args) {
                String[] fields = form.split(",", -1);
                String serialNumber = fields.length > Flexeraape.am ? fields[Flexeraape.am] : "";
                boolean registered = new Flexeraapj(host.getHostName(), host.getHostAddress(),
                        System.getProperty("os.name"), serialNumber, fields).aj();
                int status = Flexeraapa.aa().getStatus();
                System.out.println("Form of " + fields[Flexeraape.ab] + ": registered " + registered + ", status "
                        + status + (status == Flexeraapa.an ? " (succeeded)" : status == Flexeraapa.am ? " (failed)" : ""));
            }
            System.out.println("The server received:");
            for (Map<String, String> received : server.getForms()) {
                System.out.println("  " + new TreeMap<String, String>(received));
            }
        } finally {
            server.stop();
        }
    }
}
