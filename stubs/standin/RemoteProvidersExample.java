// Stand-in for the client application that hosts the remote providers (outside code): installs a distributed
// object store on an ObjectServer as the default parent object store, loads both providers by name, as a host
// does, and prints what each call returns.
package standin;

import com.brimemex.eocontrol.EOEditingContext;
import com.brimemex.eodistribution.client.EODistributedObjectStore;
import com.brimemex.eodistribution.client.EOHTTPChannel;
import com.brimemex.eogeneration.EOControllerFactory;
import com.brimemex.eogeneration.assistant.EOAssistant;
import com.brimemex.foundation.NSArray;
import com.brimemex.foundation.NSDictionary;
import com.brimemex.foundation.NSMutableArray;

/**
 * Sets the default parent object store before loading either provider, then takes the rules
 * through apply, revert, save and revert. With ObjectServer's starting rules, width is 40 for
 * Customer email (two met conditions beat none at priority 0) and 20 for name. The added
 * priority-1 rule makes name 30 until reverted, and after saving, revert keeps 30.
 */
public class RemoteProvidersExample {
    public static void main(String[] args) throws Exception {
        EOEditingContext.setDefaultParentObjectStore(new EODistributedObjectStore(new ObjectServer()));
        Class.forName("com.brimemex.eogeneration.assistant._EORemoteRuleProvider");
        EOAssistant._RuleProvider rules = EOAssistant._ruleProvider();
        EOControllerFactory._XMLProvider xml = (EOControllerFactory._XMLProvider) Class.forName("com.brimemex.eogeneration.client._EORemoteXMLProvider").getDeclaredConstructor().newInstance();
        System.out.println("registered rule provider: " + rules.getClass().getName());

        NSDictionary email = new NSDictionary(new Object[] {"Customer", "email"}, new Object[] {"entity", "propertyKey"});
        NSDictionary name = new NSDictionary(new Object[] {"Customer", "name"}, new Object[] {"entity", "propertyKey"});
        System.out.println("allEntityNames: " + rules.allEntityNames());
        System.out.println("allPossibleValuesForKey(widget): " + rules.allPossibleValuesForKey("widget"));
        System.out.println("mime type before ruleDescriptions: " + EOHTTPChannel._EOJavaClientMimeType);
        NSArray descriptions = rules.ruleDescriptions();
        System.out.println("ruleDescriptions: " + descriptions.count() + " rules; mime type now " + EOHTTPChannel._EOJavaClientMimeType);
        System.out.println("defaultValue(width, " + email + "): " + rules.defaultValue("width", email));
        System.out.println("defaultValue(width, " + name + "): " + rules.defaultValue("width", name));

        NSMutableArray changed = new NSMutableArray();
        for (int i = 0; i < descriptions.count(); i++)
            changed.addObject(descriptions.objectAtIndex(i));
        changed.addObject(ObjectServer.rule(new String[] {"propertyKey", "name"}, "width", "30", 1));
        rules.applyRuleDescriptions(changed);
        System.out.println("after applyRuleDescriptions, defaultValue(width, name): " + rules.defaultValue("width", name));
        rules.revertRules();
        System.out.println("after revertRules, defaultValue(width, name): " + rules.defaultValue("width", name));
        rules.saveRuleDescriptions(changed);
        rules.revertRules();
        System.out.println("after saveRuleDescriptions and revertRules, defaultValue(width, name): " + rules.defaultValue("width", name));

        NSDictionary orderForm = new NSDictionary(new Object[] {"Order", "form"}, new Object[] {"entity", "task"});
        NSDictionary productList = new NSDictionary(new Object[] {"Product", "list"}, new Object[] {"entity", "task"});
        NSDictionary unknown = new NSDictionary(new Object[] {"Invoice", "form"}, new Object[] {"entity", "task"});
        System.out.println("_provideXML(" + orderForm + "):\n" + xml._provideXML(orderForm));
        Object[] batch = xml._provideXMLs(new NSArray(new Object[] {productList, unknown}));
        System.out.println("_provideXMLs([" + productList + ", " + unknown + "]):\n[0] " + batch[0] + "[1] " + batch[1]);
        System.out.println("_provideXML(null): " + xml._provideXML(null));
    }
}
