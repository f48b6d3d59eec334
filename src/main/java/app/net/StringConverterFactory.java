/*
 * Lets a Retrofit send and receive bodies as plain strings. Both converters are returned whatever
 * the type, so this factory claims every request and response body of the Retrofit it is added to.
 */
package app.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {
	@Override public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] ps, Annotation[] ms, Retrofit retrofit) {
		return new RequestStringConverter();
	}

	@Override public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] as, Retrofit retrofit) {
		return new ResponseStringConverter();
	}

	public static class RequestStringConverter implements Converter<String, RequestBody> {
		@Override public RequestBody convert(String string) throws IOException {
			// Strings are sent with an application/octet-stream content type, whatever they
			// contain.
			MediaType type = MediaType.parse("application/octet-stream");
			return RequestBody.create(type, string);
		}
	}

	public static class ResponseStringConverter implements Converter<ResponseBody, String> {
		@Override public String convert(ResponseBody value) throws IOException {
			// Reads the whole body into memory and decodes it with the charset from its content
			// type, or UTF-8 when none is given.
			return value.string();
		}
	}
}
