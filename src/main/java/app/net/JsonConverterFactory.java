/*
 * Retrofit converter factory that returns its JSON converters for every type asked for. Request
 * values are sent as their JSON text with an application/octet-stream media type. Response bodies
 * are parsed into a JSONObject, and the converter returns null when the text is not valid JSON.
 */
package app.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 对JsonObject类型的Request和Response模型转换的处理
 *
 */

public class JsonConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[]
            parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Ignores the requested type and annotations, so it claims every request body.
        return new JsonRequestConverter();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseConverter();
    }

    public static class JsonRequestConverter implements Converter<JSONObject, RequestBody> {
        @Override
        public RequestBody convert(JSONObject value) throws IOException {
            return RequestBody.create(MediaType.parse("application/octet-stream"), value.toString());
        }
    }

    public static class JsonResponseConverter implements Converter<ResponseBody, JSONObject> {
        @Override
        public JSONObject convert(ResponseBody value) throws IOException {
            // A parse failure prints the stack trace and yields null rather than throwing;
            // JsonCallback then treats the null body as an error.
            try {
                return new JSONObject(value.string());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
