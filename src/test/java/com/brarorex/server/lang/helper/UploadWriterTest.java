/*
 * Checks each UploadWriter source: a servlet Part, a Commons FileUpload item, a file path and a
 * plain stream. The first two need a real multipart request, so the parameterized test starts
 * Jetty and posts a hand-built multipart body. UploadServlet then picks the writer from the
 * servlet path and returns write's result. The other tests call the writers directly on files in a
 * temporary directory and check the returned count, the written bytes and what happens to the
 * source.
 */
package com.brarorex.server.lang.helper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.servlet.MultipartConfigElement;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.fileupload2.jakarta.servlet6.JakartaServletDiskFileUpload;
import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** UploadWriter with each source; parts and file items come from a multipart upload to Jetty 12 (ee10). */
class UploadWriterTest {
    private static final byte[] DATA = "%PDF-1.4 scanned page\r\n".getBytes(StandardCharsets.UTF_8);

    /** Writes the upload's file to dir/&lt;servlet path&gt;.out as a servlet Part or as a Commons FileUpload item. */
    public static class UploadServlet extends HttpServlet {
        /**
         * Static because Jetty creates the servlet instance itself. The test sets it before each
         * request, so the cases rely on running one at a time.
         */
        static Path dir;

        @Override
        protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
            // The servlet path without its slash, part or item, picks the writer and names the
            // output file.
            String name = req.getServletPath().substring(1);
            // getPart relies on the multipart config set on the /part registration. The /item
            // servlet has none, so it parses the raw request with Commons FileUpload and takes the
            // first item.
            UploadWriter writer = "part".equals(name) ? new UploadWriter.MultiPart(req.getPart("file"))
                    : new UploadWriter.FileItem(new JakartaServletDiskFileUpload().parseRequest(req).getFirst());
            // The response body is write's return value, which the test expects to equal the byte
            // count.
            resp.getWriter().print(writer.write(dir.resolve(name + ".out")));
        }
    }

    @ParameterizedTest
    @ValueSource(strings = { "part", "item" })
    void writesAnUploadedPartOrFileItem(String kind, @TempDir Path dir) throws Exception {
        UploadServlet.dir = dir;
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        // No port is set, so the connector's default of 0 picks a free one.
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler("/");
        context.addServlet(UploadServlet.class, "/part").getRegistration()
                .setMultipartConfig(new MultipartConfigElement(dir.toString()));
        context.addServlet(UploadServlet.class, "/item");
        server.setHandler(context);
        server.start();
        try {
            // The boundary after -- must match the one in the Content-Type header. The part's
            // content is exactly DATA, because the CRLF before the closing boundary belongs to the
            // delimiter.
            byte[] head = ("--b0undary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"scan.pdf\"\r\n"
                    + "Content-Type: application/pdf\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
            byte[] tail = "\r\n--b0undary--\r\n".getBytes(StandardCharsets.US_ASCII);
            // The three publishers are sent back to back as one body, so DATA, with its own
            // trailing CRLF, arrives intact.
            HttpRequest request = HttpRequest.newBuilder(server.getURI().resolve("/" + kind))
                    .header("Content-Type", "multipart/form-data; boundary=b0undary")
                    .POST(HttpRequest.BodyPublishers.concat(HttpRequest.BodyPublishers.ofByteArray(head),
                            HttpRequest.BodyPublishers.ofByteArray(DATA), HttpRequest.BodyPublishers.ofByteArray(tail)))
                    .build();
            HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
            assertEquals(String.valueOf(DATA.length), response.body());
            assertArrayEquals(DATA, Files.readAllBytes(dir.resolve(kind + ".out")));
        } finally {
            server.stop();
        }
    }

    @Test
    void movesAFilePathAndCopiesAStream(@TempDir Path dir) throws Exception {
        Path upload = Files.write(dir.resolve("upload.tmp"), DATA);
        // FilePath moves the file: the source is gone afterwards and the target holds the same
        // bytes.
        assertEquals(DATA.length, new UploadWriter.FilePath(upload).write(dir.resolve("moved.pdf")));
        assertFalse(Files.exists(upload));
        assertArrayEquals(DATA, Files.readAllBytes(dir.resolve("moved.pdf")));

        // Stream copies instead and returns the number of bytes written.
        assertEquals(DATA.length, new UploadWriter.Stream(new ByteArrayInputStream(DATA)).write(dir.resolve("copied.pdf")));
        assertArrayEquals(DATA, Files.readAllBytes(dir.resolve("copied.pdf")));
    }

    @Test
    void aFailingStreamFailsTheWriteAndIsClosed(@TempDir Path dir) {
        AtomicBoolean closed = new AtomicBoolean();
        // This stream fails on its first read and records whether close was called.
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }

            @Override
            public void close() {
                closed.set(true);
            }
        };
        // The original IOException reaches the caller unchanged, and the stream is closed even
        // though the copy failed.
        IOException e = assertThrows(IOException.class, () -> new UploadWriter.Stream(broken).write(dir.resolve("x.pdf")));
        assertEquals("connection reset", e.getMessage());
        assertTrue(closed.get());
    }
}
