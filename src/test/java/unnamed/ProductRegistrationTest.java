/*
 * Tests Flexeraapj against a RegistrationServer on loopback, whose URL is passed through
 * ia.registration.url; AfterEach clears that property. The tests check the form fields the server
 * received, the status kept in the shared Flexeraapa.aa() instance, the blank-field check ac and
 * the CSV record from al. fields() sets every field to "x" except three, so each test overrides
 * only what it checks.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Product registration (Flexeraapj) against the stand-in registration server on loopback.
 */
class ProductRegistrationTest {

    private static String[] fields() {
        // The array is sized by Flexeraape.aq and indexed by Flexeraape constants.
        String[] fields = new String[Flexeraape.aq];
        Arrays.fill(fields, "x");
        fields[Flexeraape.ab] = "Ada";
        fields[Flexeraape.al] = "ada@example.com";
        fields[Flexeraape.am] = "SN-1";
        return fields;
    }

    @AfterEach
    void clearSetting() {
        System.clearProperty("ia.registration.url");
    }

    @Test
    void registersAndRecordsSuccessRefusalAndUnreachableServer() throws Exception {
        RegistrationServer server = new RegistrationServer();
        System.setProperty("ia.registration.url", server.getUrl());
        String[] fields = fields();
        // A value of "blank" reaches the server as an empty Company Name.
        fields[Flexeraape.ad] = "blank";
        try {
            assertTrue(new Flexeraapj("host.example", "127.0.0.1", "Linux", "SN-1", fields).aj());
            // After a successful registration the shared status is Flexeraapa.an; a refusal or an
            // unreachable server leaves Flexeraapa.am.
            assertEquals(Flexeraapa.an, Flexeraapa.aa().getStatus());
            Map<String, String> form = server.getForms().get(0);
            assertEquals("SN-1", form.get("SerialNumber"));
            assertEquals("Ada", form.get("Contacts::First Name"));
            assertEquals("", form.get("Contacts::Company Name"));
            assertEquals("host.example", form.get("DNS Name"));
            assertEquals("Linux", form.get("Platform"));

            // Padded to the full form: serial and e-mail go out blank and the server refuses.
            assertFalse(Flexeraapj.ak("host.example", "127.0.0.1", "Linux", "", new String[] { "Ada" }));
            assertEquals(Flexeraapa.am, Flexeraapa.aa().getStatus());
            // The second form received carries the empty serial.
            assertEquals("", server.getForms().get(1).get("SerialNumber"));
        } finally {
            server.stop();
        }

        int closedPort;
        // The socket is bound on loopback and closed right away, leaving a port with no listener.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("ia.registration.url", "http://127.0.0.1:" + closedPort + "/register/FMPro?");
        // The status is set back to an first, so the am that follows can only come from this
        // failed call.
        Flexeraapa.aa().ae(Flexeraapa.an);
        assertFalse(Flexeraapj.ak("host.example", "127.0.0.1", "Linux", "SN-1", fields()));
        assertEquals(Flexeraapa.am, Flexeraapa.aa().getStatus());
    }

    @Test
    void findsBlankFieldsAfterTheFirst() {
        String[] fields = fields();
        // With every field filled, and with only the first field blank, ac reports false; it turns
        // true once a later field such as al is blank.
        assertFalse(new Flexeraapj("h", "ip", "Linux", "SN-1", fields).ac());
        fields[Flexeraape.ab] = "";
        assertFalse(new Flexeraapj("h", "ip", "Linux", "SN-1", fields).ac());
        fields[Flexeraape.al] = "";
        assertTrue(new Flexeraapj("h", "ip", "Linux", "SN-1", fields).ac());
    }

    @Test
    void makesACsvRecordWithBlankAndNullValuesEmptied() {
        String[] fields = fields();
        fields[Flexeraape.ad] = "blank company";
        fields[Flexeraape.ae] = "null";
        // Each value is quoted and comma-separated, and both "blank company" and "null" come out
        // as "".
        String record = new Flexeraapj("host", "10.0.0.1", "Linux", "SN-1", fields).al();
        assertTrue(record.startsWith("\"host\",\"10.0.0.1\",\""), record);
        assertTrue(record.endsWith(",\"SN-1\",\"x\",\"x\",\"x\",\"Linux\",\"Ada\",\"x\",\"\",\"\",\"x\",\"x\",\"x\",\"x\",\"x\",\"x\",\"ada@example.com\""), record);
    }
}
