/*
 * Checks aggregateExceptionWithExceptions. Null or empty input gives null. Otherwise the result
 * takes the first exception's message and user info and adds the whole array under
 * AdditionalExceptionsKey.
 */
package com.apple.yellow.eocontrol;

import static org.junit.jupiter.api.Assertions.*;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSMutableDictionary;
import org.junit.jupiter.api.Test;

class EOValidationTest {

    @Test
    void aggregateKeepsFirstMessageAndCopiesUserInfo() {
        assertNull(EOValidation.Exception.aggregateExceptionWithExceptions(null));
        assertNull(EOValidation.Exception.aggregateExceptionWithExceptions(new NSArray()));

        NSMutableDictionary info = new NSMutableDictionary();
        info.setObjectForKey("name", EOValidation.Exception.ValidatedPropertyUserInfoKey);
        EOValidation.Exception first = new EOValidation.Exception("first", info);
        NSArray all = new NSArray(new Object[] { first, new EOValidation.Exception("second") });

        EOValidation.Exception result = EOValidation.Exception.aggregateExceptionWithExceptions(all);
        assertEquals("first", result.getMessage());
        assertEquals("name", result.userInfo().objectForKey(EOValidation.Exception.ValidatedPropertyUserInfoKey));
        assertSame(all, result.userInfo().objectForKey(EOValidation.Exception.AdditionalExceptionsKey));
        // The first exception's own dictionary must not gain the extra key, so the aggregate has
        // to put that entry into a separate dictionary.
        assertNull(info.objectForKey(EOValidation.Exception.AdditionalExceptionsKey));
    }
}
