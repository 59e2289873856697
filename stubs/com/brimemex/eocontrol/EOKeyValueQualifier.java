// Stand-in for the control framework's key-value qualifier (outside code, not shipped with this project):
// compares the value of a key on an object with a given value. Only the case-insensitive like operator.
package com.brimemex.eocontrol;

import com.brimemex.foundation.NSSelector;
import com.brimemex.foundation._NSReflectionUtilities;

import java.util.regex.Pattern;

public class EOKeyValueQualifier extends EOQualifier {
    protected String _key;
    protected NSSelector _selector;
    protected Object _value;

    public EOKeyValueQualifier(String key, NSSelector selector, Object value) {
        if (selector != QualifierOperatorCaseInsensitiveLike)
            throw new IllegalArgumentException("Unsupported qualifier operator " + selector.name());
        _key = key;
        _selector = selector;
        _value = value;
    }

    public boolean evaluateWithObject(Object object) {
        Object value = _NSReflectionUtilities._valueForKey(object, _key);
        if (value == null || _value == null)
            return false;
        String pattern = _value.toString();
        StringBuffer regex = new StringBuffer();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '*')
                regex.append(".*");
            else if (c == '?')
                regex.append('.');
            else
                regex.append(Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL).matcher(value.toString()).matches();
    }
}
