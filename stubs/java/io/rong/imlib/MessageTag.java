// Stand-in for the RongCloud IM SDK (not served): names a MessageContent type (the Message's object name).
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /**
     * Only value exists here. The SDK's tag also has a flag saying whether the message is stored
     * and counted.
     */
    String value();
}
