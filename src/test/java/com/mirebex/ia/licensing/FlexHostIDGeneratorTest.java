/*
 * Tests FlexHostIDGenerator.getHostID with an lmhostid placed at fnp/libraries under a temporary
 * folder named by ia.resource.dir, which installTool sets and clearSetting clears after each test.
 * One test runs a copy of stubs/bin/lmhostid and expects its quoted IDs with spaces turned into
 * commas. Another uses a script that reports no ethernet device and expects the hex MAC addresses
 * of this machine's eth/en interfaces, joined by commas. Assumptions skip tests whose output or
 * interfaces are missing on this machine.
 */
package com.mirebex.ia.licensing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.Flexeraapk;
import unnamed.Flexeraapl;

/**
 * Host ID from the stand-in lmhostid (stubs/bin) under a temporary resource folder, and from this
 * machine's network interfaces.
 */
class FlexHostIDGeneratorTest {

    @TempDir
    Path resources;

    @AfterEach
    void clearSetting() {
        // Cleared so later tests do not look for the tool in a deleted temporary folder.
        System.clearProperty("ia.resource.dir");
    }

    private Path installTool() throws Exception {
        // The path the generator is expected to run, relative to ia.resource.dir.
        Path tool = this.resources.resolve("fnp/libraries/lmhostid");
        Files.createDirectories(tool.getParent());
        System.setProperty("ia.resource.dir", this.resources.toString());
        return tool;
    }

    @Test
    void readsTheHostIdsThatLmhostidPrints() throws Exception {
        Path tool = installTool();
        Files.copy(Paths.get("stubs/bin/lmhostid"), tool);
        assertTrue(tool.toFile().setExecutable(true));
        String out = new String(new ProcessBuilder(tool.toString(), "-ether").start().getInputStream().readAllBytes());
        // Skips rather than fails when the tool prints no quoted host IDs here.
        assumeTrue(out.contains("\""), out);
        // The text between the first and last quote; IDs printed as "x y" are expected back as
        // "x,y".
        String printed = out.substring(out.indexOf('"') + 1, out.lastIndexOf('"'));

        assertEquals(printed.replace(' ', ','), new FlexHostIDGenerator().getHostID());
    }

    @Test
    void scansTheInterfacesWhenLmhostidFindsNoEthernetDevice() throws Exception {
        Path tool = installTool();
        Files.writeString(tool, "#!/bin/sh\necho 'Cannot find ethernet device'\n");
        assertTrue(tool.toFile().setExecutable(true));
        List<String> macs = new ArrayList<String>();
        for (NetworkInterface netint : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            String name = netint.getName();
            byte[] mac = netint.getHardwareAddress();
            // Only eth or en names, not loopback and with a hardware address, in enumeration
            // order; HexFormat gives lowercase hex without separators.
            if ((name.startsWith("eth") || name.startsWith("en")) && !netint.isLoopback() && mac != null) {
                macs.add(HexFormat.of().formatHex(mac));
            }
        }
        assumeFalse(macs.isEmpty());

        assertEquals(String.join(",", macs), new FlexHostIDGenerator().getHostID());
    }

    @Test
    void listsEveryNetworkInterfaceWithItsAddresses() throws Exception {
        Flexeraapk[] interfaces = Flexeraapl.aa();
        // One entry is expected for each interface the platform enumerates.
        assertEquals(Collections.list(NetworkInterface.getNetworkInterfaces()).size(), interfaces.length);
        List<InetAddress> addresses = new ArrayList<InetAddress>();
        for (Flexeraapk netint : interfaces) {
            addresses.addAll(Collections.list(netint.aa()));
        }
        // The loopback address must be among the addresses collected from all entries.
        assertTrue(addresses.contains(InetAddress.getLoopbackAddress()), addresses.toString());
    }
}
