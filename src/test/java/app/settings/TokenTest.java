package app.settings;

import com.google.protobuf.ByteString;

import org.junit.Test;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;

/**
 * A token written as one plain message is read back from a stream.
 */
public class TokenTest {

    @Test
    public void plainMessageIsReadBackFromStream() throws Exception {
        Token written = Token.newBuilder()
                .setVersion(3)
                .setToken(ByteString.copyFromUtf8("abc"))
                .build();

        Token read = Token.parseFrom(new ByteArrayInputStream(written.toByteArray()));

        assertEquals(3, read.getVersion());
        assertEquals(ByteString.copyFromUtf8("abc"), read.getTokenBytes());
    }
}
