/*
 * Declares the validation callbacks an object provides for save, delete, insert, update and
 * per-key checks, all reporting failure through the nested exception type. That exception always
 * carries the fixed name `EOValidationException`, and a static helper folds several failures into
 * one exception.
 */
package com.apple.yellow.eocontrol;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSException;
import com.apple.cocoa.foundation.NSMutableDictionary;

public interface EOValidation
{

public void validateForSave() throws EOValidation.Exception;
public void validateForDelete() throws EOValidation.Exception;
public void validateForInsert() throws EOValidation.Exception;
public void validateForUpdate() throws EOValidation.Exception;
public Object validateValueForKey(Object object, String key) throws EOValidation.Exception;
public Object validateTakeValueForKeyPath(Object object, String keyPath) throws EOValidation.Exception;

public static class Exception extends NSException
{

/**
 * Delegates to the two-argument form with a null `userInfo`.
 */
public Exception(String format) { this(format, null); }
public Exception(String format, NSDictionary userInfo) { super("EOValidationException", format, userInfo); }
 
/**
 * Returns null for a null or empty array. Otherwise it takes the message and a copy of the
 * `userInfo` from element 0, which must be an `EOValidation.Exception`, or the cast fails. It then
 * stores the whole array, element 0 included, under `AdditionalExceptionsKey`. For example, with
 * three failures, the result has the first one's message and holds all three under that key, and
 * the first one's own `userInfo` is left unchanged.
 */
public static EOValidation.Exception aggregateExceptionWithExceptions(NSArray exceptionArray)
{
    EOValidation.Exception exception;
    NSMutableDictionary userInfo;

    if (exceptionArray == null || exceptionArray.count() == 0) return null;
    exception = (EOValidation.Exception)exceptionArray.objectAtIndex(0);
    if (exception.userInfo() != null) userInfo = new NSMutableDictionary(exception.userInfo());
    else  userInfo = new NSMutableDictionary();
    userInfo.setObjectForKey(exceptionArray, AdditionalExceptionsKey);
    return new Exception(exception.getMessage(), userInfo);
}


// ***Keys
public static final String AdditionalExceptionsKey = "EOAdditionalExceptionsKey";
public static final String ValidatedObjectUserInfoKey = "EOValidatedObjectUserInfoKey";
public static final String ValidatedPropertyUserInfoKey = "EOValidatedPropertyUserInfoKey";

}



}
