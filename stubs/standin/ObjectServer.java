// Stand-in for the application server's side of the remote rule and XML providers (outside code: the server
// cannot be had here). EODistributedObjectStore invokes its public clientSideRequest... methods by name and
// argument types. It holds a small model (entities and their properties) and a rule system: each rule
// description is an NSDictionary with "lhs" (an NSDictionary of conditions, each a key and the value the
// specification must have for it), "key", "value" and "priority" (an Integer). Of the rules for a key whose
// conditions the specification meets, the highest priority wins, then the one with the most conditions.
package standin;

import com.brimemex.foundation.NSArray;
import com.brimemex.foundation.NSDictionary;
import com.brimemex.foundation.NSKeyValueCoding;
import com.brimemex.foundation.NSMutableArray;
import com.brimemex.foundation.NSMutableDictionary;
import com.brimemex.foundation._NSUtilities;
import java.util.Enumeration;
import java.util.Vector;

public class ObjectServer {
    // Each entity: its name, then its properties.
    private static final String[][] MODEL = {{"Customer", "name", "email"}, {"Order", "number", "date", "total"}, {"Product", "title", "price"}};

    private NSArray _rules;
    private NSArray _savedRules;

    public ObjectServer() {
        _rules = _savedRules = new NSArray(new Object[] {
            rule(new String[] {"task", "form"}, "controller", "FormController", 0),
            rule(new String[] {"task", "list"}, "controller", "ListController", 0),
            rule(new String[] {}, "widget", "TextFieldController", 0),
            rule(new String[] {"propertyKey", "date"}, "widget", "DateFieldController", 5),
            rule(new String[] {"task", "list"}, "widget", "TableColumnController", 10),
            rule(new String[] {}, "width", "20", 0),
            rule(new String[] {"entity", "Customer", "propertyKey", "email"}, "width", "40", 0)});
    }

    // conditions: key, value, key, value...
    public static NSDictionary rule(String[] conditions, String key, Object value, int priority) {
        NSMutableDictionary lhs = new NSMutableDictionary();
        for (int i = 0; i < conditions.length; i += 2)
            lhs.setObjectForKey(conditions[i + 1], conditions[i]);
        return new NSDictionary(new Object[] {lhs, key, value, _NSUtilities.IntegerForInt(priority)}, new Object[] {"lhs", "key", "value", "priority"});
    }

    private static NSArray copy(NSArray array) {
        NSMutableArray copy = new NSMutableArray();
        for (int i = 0; i < array.count(); i++)
            copy.addObject(array.objectAtIndex(i));
        return copy;
    }

    public void clientSideRequestAssistantRevertRules() {
        _rules = _savedRules;
    }

    public void clientSideRequestAssistantApplyRulesWithDescriptions(NSArray ruleDescriptions) {
        _rules = copy(ruleDescriptions);
    }

    public void clientSideRequestAssistantApplyAndSaveRulesWithDescriptions(NSArray ruleDescriptions) {
        _rules = _savedRules = copy(ruleDescriptions);
    }

    public NSArray clientSideRequestAssistantRulesDescription() {
        return copy(_rules);
    }

    public NSArray clientSideRequestAssistantAllEntityNames() {
        NSMutableArray names = new NSMutableArray();
        for (int i = 0; i < MODEL.length; i++)
            names.addObject(MODEL[i][0]);
        return names;
    }

    // The distinct values that the rules give the key, in rule order.
    public NSArray clientSideRequestAssistantAllPossibleValuesForKey(String key) {
        Vector values = new Vector();
        for (int i = 0; i < _rules.count(); i++) {
            NSDictionary rule = (NSDictionary) _rules.objectAtIndex(i);
            if (key.equals(rule.objectForKey("key")) && !values.contains(rule.objectForKey("value")))
                values.addElement(rule.objectForKey("value"));
        }
        return new NSArray(values.toArray());
    }

    public Object clientSideRequestAssistantDefaultValue(String key, NSDictionary specification) {
        NSDictionary best = null;
        int bestPriority = 0, bestConditions = 0;
        for (int i = 0; i < _rules.count(); i++) {
            NSDictionary rule = (NSDictionary) _rules.objectAtIndex(i);
            int conditions = metConditions(rule, specification);
            if (conditions < 0 || !key.equals(rule.objectForKey("key")))
                continue;
            int priority = ((Number) rule.objectForKey("priority")).intValue();
            if (best == null || priority > bestPriority || (priority == bestPriority && conditions > bestConditions)) {
                best = rule;
                bestPriority = priority;
                bestConditions = conditions;
            }
        }
        return best != null ? best.objectForKey("value") : null;
    }

    // The number of the rule's conditions when the specification meets them all, else -1.
    private static int metConditions(NSDictionary rule, NSDictionary specification) {
        NSDictionary lhs = (NSDictionary) rule.objectForKey("lhs");
        int count = 0;
        for (Enumeration keys = lhs.keyEnumerator(); keys.hasMoreElements(); count++) {
            Object key = keys.nextElement();
            if (specification == null || !lhs.objectForKey(key).equals(specification.objectForKey(key)))
                return -1;
        }
        return count;
    }

    // The specification names an entity of the model and a task that the rules give a controller; each
    // property of the entity gets the widget that the rules give it. Null when the rules cannot meet it.
    public Object clientSideRequestGetXML(NSDictionary specification) {
        Object controller = clientSideRequestAssistantDefaultValue("controller", specification);
        for (int i = 0; i < MODEL.length; i++) {
            if (controller == null || !MODEL[i][0].equals(specification.objectForKey("entity")))
                continue;
            StringBuffer xml = new StringBuffer("<" + controller + " entity=\"" + MODEL[i][0] + "\">\n");
            for (int j = 1; j < MODEL[i].length; j++) {
                NSMutableDictionary property = new NSMutableDictionary(specification);
                property.setObjectForKey(MODEL[i][j], "propertyKey");
                Object widget = clientSideRequestAssistantDefaultValue("widget", property);
                if (widget == null)
                    return null;
                xml.append("  <" + widget + " propertyKey=\"" + MODEL[i][j] + "\"/>\n");
            }
            return xml.append("</" + controller + ">\n").toString();
        }
        return null;
    }

    // An NSArray cannot hold null, so a specification that cannot be met gets the null marker.
    public NSArray clientSideRequestGetXMLs(NSArray specifications) {
        NSMutableArray results = new NSMutableArray();
        for (int i = 0; i < specifications.count(); i++) {
            Object xml = clientSideRequestGetXML((NSDictionary) specifications.objectAtIndex(i));
            results.addObject(xml != null ? xml : NSKeyValueCoding.NullValue);
        }
        return results;
    }
}
