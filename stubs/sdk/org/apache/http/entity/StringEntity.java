// Stand-in for Apache HttpCore's StringEntity (not in android-all 15): a text request body for FinalHttp.post.
package org.apache.http.entity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class StringEntity {
    private final byte[] content;

    public StringEntity(String string, String charset) throws UnsupportedEncodingException {
        content = string.getBytes(charset);
    }

    public InputStream getContent() {
        return new ByteArrayInputStream(content);
    }
}
