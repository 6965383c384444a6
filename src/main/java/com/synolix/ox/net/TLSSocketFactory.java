/*
 * An SSLSocketFactory that wraps the platform default factory and adds TLSv1.1 and TLSv1.2 to the
 * enabled protocols of every socket it creates. Each createSocket overload delegates with the same
 * arguments and passes the result through enableTls12, and the cipher-suite queries delegate
 * unchanged.
 */
package com.synolix.ox.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TLSSocketFactory extends SSLSocketFactory {

@Override    
public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {        
        // This overload layers TLS over the existing socket s; autoClose decides whether closing
        // the SSL socket also closes s.
        return enableTls12(delegate.createSocket(s, host, port, autoClose));
        }

    @Override    
public String[] getDefaultCipherSuites() {        
        return delegate.getDefaultCipherSuites();
        }

    @Override    
public String[] getSupportedCipherSuites() {        
        return delegate.getSupportedCipherSuites();
        }
@Override    
public Socket createSocket(String host, int port) throws IOException {        
        return enableTls12(delegate.createSocket(host, port));
        }
@Override    
public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {        
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
        }
@Override    
public Socket createSocket(InetAddress host, int port) throws IOException {        
        return enableTls12(delegate.createSocket(host, port));    
        }
@Override    
public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {        
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));    
        }
/**
 * Set when the factory is constructed; the default factory comes from SSLSocketFactory.getDefault,
 * so the platform's default trust and key settings apply.
 */
private SSLSocketFactory delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();

    // Adds TLSv1.1 and TLSv1.2 to the socket's enabled protocols
    private Socket enableTls12(Socket socket) {        
        // Null and non-SSL sockets are returned untouched. The socket's existing protocols stay
        // first, so an enabled list of [TLSv1] becomes [TLSv1, TLSv1.1, TLSv1.2];
        // setEnabledProtocols throws IllegalArgumentException if the socket does not support a
        // listed name.
        if (socket != null && (socket instanceof SSLSocket)) {            
        SSLSocket sslSocket = (SSLSocket) socket;           
        String[] old = sslSocket.getEnabledProtocols();            
        List<String> enable = new ArrayList<>();            
        if (null != old && old.length > 0) {                
        enable.addAll(Arrays.asList(old));            
        }            
        Collections.addAll(enable, "TLSv1.1", "TLSv1.2");
        sslSocket.setEnabledProtocols(enable.toArray(new String[enable.size()]));        
        }        
        return socket;    
        }
        }
