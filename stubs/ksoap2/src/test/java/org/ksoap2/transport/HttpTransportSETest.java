package org.ksoap2.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Test;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;

/** The SOAP exchange every Async_* call rests on: request form and escaping, reply and fault reading. */
public class HttpTransportSETest {
    private static final String NS = "http://tempuri.org/";
    private HttpServer server;

    /** Answers as a .NET service would: echoes the parameter "psw" in <OpResult>, or a Fault with status 500. */
    private String startServer(boolean fault) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/UserDetails.asmx", exchange -> {
            String reply;
            int status = 200;
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                Element op = (Element) f.newDocumentBuilder().parse(exchange.getRequestBody())
                        .getElementsByTagNameNS(NS, "CheckLOGIN_2061").item(0);
                String psw = op.getElementsByTagNameNS(NS, "psw").item(0).getTextContent();
                assertEquals(NS + "CheckLOGIN_2061", exchange.getRequestHeaders().getFirst("SOAPAction"));
                assertTrue(exchange.getRequestHeaders().getFirst("Content-Type").startsWith("text/xml"));
                reply = fault
                        ? "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>no such user</faultstring></soap:Fault>"
                        : "<CheckLOGIN_2061Response xmlns=\"" + NS + "\"><CheckLOGIN_2061Result>"
                                + psw.replace("&", "&amp;").replace("<", "&lt;") + "</CheckLOGIN_2061Result></CheckLOGIN_2061Response>";
                status = fault ? 500 : 200;
            } catch (Throwable e) {
                reply = "";
                status = 400;
            }
            byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/UserDetails.asmx";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static SoapSerializationEnvelope login(String psw) {
        SoapObject request = new SoapObject(NS, "CheckLOGIN_2061");
        PropertyInfo pin = new PropertyInfo();
        pin.setName("pin");
        pin.setValue("u1");
        pin.setType(double.class);
        request.addProperty(pin);
        PropertyInfo pass = new PropertyInfo();
        pass.setName("psw");
        pass.setValue(psw);
        pass.setType(double.class);
        request.addProperty(pass);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        return envelope;
    }

    @Test
    public void dotNetRequestCarriesEscapedTextAndTheResultComesBack() throws Exception {
        String url = startServer(false);
        String psw = "a<b & \"c\" > d\u00e9";
        SoapSerializationEnvelope envelope = login(psw);
        new HttpTransportSE(url, 60000).call(NS + "CheckLOGIN_2061", envelope);
        assertEquals(psw, ((SoapPrimitive) envelope.getResponse()).toString());
    }

    @Test
    public void soapFaultRaises() throws Exception {
        String url = startServer(true);
        try {
            new HttpTransportSE(url).call(NS + "CheckLOGIN_2061", login("x"));
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no such user"));
        }
    }
}
