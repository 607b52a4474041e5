/*
 * Provides a small RPC-style SOAP service and publishes it on a JDK HttpServer for client tests.
 * Echo is the port type that clients use and Impl is the endpoint. NAME must match Impl's
 * serviceName and namespace so that Service.create finds the service in the WSDL.
 */
package com.brarorex.server.lang.helper;

import com.sun.net.httpserver.HttpServer;

import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.ws.Endpoint;

import javax.xml.namespace.QName;

/** Test web service for the Metro host: echoes a greeting, faults on an empty name. */
public final class EchoService {
    public static final QName NAME = new QName("urn:test", "EchoService");

    private EchoService() {
    }

    @WebService(name = "Echo", targetNamespace = "urn:test")
    @SOAPBinding(style = SOAPBinding.Style.RPC) // no schema import in the WSDL
    public interface Echo {
        String greet(@WebParam(name = "name") String name);
    }

    /**
     * endpointInterface uses the binary name with $ because Echo is a nested type.
     */
    @WebService(endpointInterface = "com.brarorex.server.lang.helper.EchoService$Echo", targetNamespace = "urn:test",
            serviceName = "EchoService", portName = "EchoPort")
    public static class Impl implements Echo {
        @Override
        public String greet(@WebParam(name = "name") String name) {
            // An empty name is the fault case: the exception reaches the client as a SOAP fault
            // carrying this message.
            if (name.isEmpty()) {
                throw new IllegalArgumentException("no name given");
            }
            return "hi " + name;
        }
    }

    /** Publishes the service at /echo of a started server; the caller stops both. */
    public static Endpoint publish(HttpServer server) {
        Endpoint endpoint = Endpoint.create(new Impl());
        // The endpoint is bound to a new /echo context before start is called, so the server
        // passed in must not be running yet.
        endpoint.publish(server.createContext("/echo"));
        server.start();
        return endpoint;
    }
}
