/*
 * Robolectric tests for ApiClient.createService: one sends a real call to a local JDK HttpServer
 * and checks the path and bearer header it receives, the other only builds calls and reads their
 * URL paths. The backend base URL comes from the system property named by
 * ApiClient.BACKEND_PROPERTY; the first test points it at the local server, and tearDown clears it
 * and stops the server.
 */
package com.lanroza.aghatisweets.retrofit;

import static org.junit.Assert.assertEquals;

import com.lanroza.aghatisweets.model.request.ReqSocialLogin;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Set only by the test that starts one; null otherwise, which tearDown checks.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // Cleared so later tests use the default base URL again.
        System.clearProperty(ApiClient.BACKEND_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void createServiceSendsBearerTokenToBackend() throws Exception {
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<String> authorization = new AtomicReference<>();
        // Port 0 lets the OS choose a free port, read back when the base URL is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records the path and Authorization header, then replies 200 with a two-byte body whose
        // length is sent first; closing the exchange ends the response.
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestURI().getPath());
            authorization.set(exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(ApiClient.BACKEND_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        Call<ResponseBody> call = ApiClient.createService(ApiInterface.class, "tok").GetCategoriesListByID("en", "5");
        // The blocking call runs on its own thread with a 20-second limit, so a hang fails the
        // test instead of stalling it; shutdownNow in finally stops the thread either way.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Response<ResponseBody> response = executor.submit(call::execute).get(20, TimeUnit.SECONDS);
            assertEquals(200, response.code());
        } finally {
            executor.shutdownNow();
        }

        // The language "en" fills both store segments of the path and "5" becomes the category id.
        assertEquals("/aghatisweets_en/rest/aghatisweets_en/V1/categories/5", path.get());
        // The token "tok" is sent with the Bearer prefix.
        assertEquals("Bearer tok", authorization.get());
    }

    @Test
    public void paymentMethodsSearchAndSocialLoginFillTheLanguageIntoTheirPaths() {
        // No server here: request() builds each OkHttp request without sending it, so only paths
        // are checked.
        ApiInterface api = ApiClient.createService(ApiInterface.class, "tok");
        assertEquals("/aghatisweets_en/rest/aghatisweets_en/V1/carts/mine/payment-methods",
                api.GetAvailablePaymentMethods("en", null, null).request().url().encodedPath());
        // The search arguments do not appear in the path; only the language is filled into it.
        assertEquals("/aghatisweets_en/rest/aghatisweets_en/V1/products",
                api.GetProductFromSearc("en", "name", "like", "%cake%").request().url().encodedPath());
        assertEquals("/aghatisweets_en/rest/aghatisweets_en/V1/integration/customer/social_token",
                api.LoginSocial("en", "application/json", new ReqSocialLogin()).request().url().encodedPath());
    }
}
