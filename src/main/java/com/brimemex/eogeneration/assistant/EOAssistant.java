package com.brimemex.eogeneration.assistant;

import com.brimemex.foundation.NSArray;
import com.brimemex.foundation.NSDictionary;

/**
 * The assistant's access to the rules. The rules themselves live wherever the
 * registered rule provider fetches them from.
 */

public class EOAssistant {
    /**
     * What the assistant asks of the rules; implemented on the client side by
     * _EORemoteRuleProvider.
     */
    public interface _RuleProvider {
        public void revertRules();
        public void saveRuleDescriptions(NSArray ruleDescriptions);
        public void applyRuleDescriptions(NSArray ruleDescriptions);
        public NSArray ruleDescriptions();
        public Object defaultValue(String key, NSDictionary specification);
        public NSArray allEntityNames();
        public NSArray allPossibleValuesForKey(String key);
    }

    private static _RuleProvider _ruleProvider;

    /**
     * Use the given rule provider unless one is already in use: the first provider stays.
     */
    public static void _useRuleProviderIfNotSpecified(_RuleProvider provider) {
        if (_ruleProvider == null)
            _ruleProvider = provider;
    }

    /**
     * The rule provider in use, or null when none has registered.
     */
    public static _RuleProvider _ruleProvider() {
        return _ruleProvider;
    }
}
