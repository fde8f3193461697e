/* Stand-in (engine messages): the parse error of the (relocated) protobuf runtime. */
package us.google.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String message) { super(message); }
}
