package com.brimemex.eogeneration.assistant;

import com.brimemex.eoapplication.client._EORemoteRequestUtilities;
import com.brimemex.eodistribution.client.EOHTTPChannel;
import com.brimemex.foundation.NSArray;
import com.brimemex.foundation.NSDictionary;
import com.brimemex.foundation._NSUtilities;

/**
 * client-side implementation of EOAssistant._RuleProvider
 *
 */

public class _EORemoteRuleProvider implements EOAssistant._RuleProvider {
    /**
     * Resolves the class object by its fully qualified name rather than through a class literal.
     */
    public static final Class _CLASS = _NSUtilities._classWithFullySpecifiedName("com.brimemex.eogeneration.assistant._EORemoteRuleProvider");

    static {
        // Register ourself with the EOAssistant
        EOAssistant._useRuleProviderIfNotSpecified(new _EORemoteRuleProvider());
    }

    /**
     * Revert any rule modifications performed since the last 
     * <span class='ResourceBundleClass'>applyRuleDescriptions</span>
     * or <span class='ResourceBundleClass'>saveRuleDescriptions</span> call.
     * @see EOAssistant._RuleProvider#revertRules()
     */
    public void revertRules() {
        // Takes no arguments, so both the parameter-type array and the argument array are null.
        _EORemoteRequestUtilities._distributedObjectStore().invokeRemoteMethodWithKeyPath(null, null, "clientSideRequestAssistantRevertRules", null, null, false);
    }
    
    /**
     * Apply the rule descriptions and also save the rule descriptions.
     * @see EOAssistant._RuleProvider#saveRuleDescriptions(NSArray)
     */
    public void saveRuleDescriptions(NSArray ruleDescriptions) {
        // The one-entry type array from _ArrayClassArray must line up with the one-element
        // argument array for the remote call to match.
        _EORemoteRequestUtilities._distributedObjectStore().invokeRemoteMethodWithKeyPath(null, null, "clientSideRequestAssistantApplyAndSaveRulesWithDescriptions", _NSUtilities._ArrayClassArray, new Object[] {ruleDescriptions}, false);
    }
    
    /**
     * Apply the given rule descriptions.
     * @see EOAssistant._RuleProvider#applyRuleDescriptions(NSArray)
     */
    public void applyRuleDescriptions(NSArray ruleDescriptions) {
        _EORemoteRequestUtilities._distributedObjectStore().invokeRemoteMethodWithKeyPath(null, null, "clientSideRequestAssistantApplyRulesWithDescriptions", _NSUtilities._ArrayClassArray, new Object[] {ruleDescriptions}, false);
    }
    
    /**
     * Fetch the rule descriptions.
     * @see EOAssistant._RuleProvider#ruleDescriptions()
     */    
    public NSArray ruleDescriptions() {
        // Switch the channel to the unlimited Java Client mime type before fetching
        EOHTTPChannel._EOJavaClientMimeType =
            "x-eojavaclient-unlimited";
        // The mime type is a static field, so this assignment stays in effect for every later
        // request on any channel, not only this fetch.
        return (NSArray)_EORemoteRequestUtilities._distributedObjectStore().invokeRemoteMethodWithKeyPath(null, null, "clientSideRequestAssistantRulesDescription", null, null, false);
    }

    /**
     * Get the default value for the given key and specification.
     * @param key  the rule key (eg. <span class=Code>valueClassName</span>, <span class=Code>width</span>, etc).
     * @param specification  the specification whose default value is desired.
     * @see EOAssistant._RuleProvider#defaultValue(String, NSDictionary)
     */
    public Object defaultValue(String key, NSDictionary specification) {
        // The parameter types must follow the argument order: String for the key, then
        // NSDictionary for the specification.
        return _EORemoteRequestUtilities._distributedObjectStore().invokeRemoteMethodWithKeyPath(null, null, "clientSideRequestAssistantDefaultValue", new Class[] {_NSUtilities._StringClass, NSDictionary._CLASS}, new Object[] {key, specification}, false);
    }

    /**
     * Get the names of all entities.
     * @see EOAssistant._RuleProvider#allEntityNames()
     */                    
    public NSArray allEntityNames() {
        return (NSArray)_EORemoteRequestUtilities._distributedObjectStore().invokeRemoteMethodWithKeyPath(null, null, "clientSideRequestAssistantAllEntityNames", null, null, false);
    }
    
    /**
     * Get all possible values for the given key.
     * @param key  the rule key
     * @see EOAssistant._RuleProvider#allPossibleValuesForKey(String)
     */
    public NSArray allPossibleValuesForKey(String key) {
        // The single String type matches the single key argument.
        return (NSArray)_EORemoteRequestUtilities._distributedObjectStore().invokeRemoteMethodWithKeyPath(null, null, "clientSideRequestAssistantAllPossibleValuesForKey", _NSUtilities._StringClassArray, new Object[] {key}, false);
    }
    
}
