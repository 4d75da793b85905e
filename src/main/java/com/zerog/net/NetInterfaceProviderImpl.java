/*
 * Lists this machine's network interfaces and wraps each interface's address enumeration in one
 * object. The objects come back as an array, in the order the JDK enumerates the interfaces.
 */
package com.zerog.net;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Flexeraapk;
import unnamed.Flexeraapm;

/**
 * This machine's network interfaces: one Flexeraapk per interface, holding its addresses.
 */
public class NetInterfaceProviderImpl implements Flexeraapm {

    public NetInterfaceProviderImpl() {
    }

    public Flexeraapk[] getNetInterfaces() throws SocketException {
        List<Flexeraapk> interfaces = new ArrayList<Flexeraapk>();
        // A SocketException from the JDK lookup is passed on to the caller unchanged.
        for (NetworkInterface netint : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            interfaces.add(new Flexeraapk(netint.getInetAddresses()));
        }
        return interfaces.toArray(new Flexeraapk[0]);
    }
}
