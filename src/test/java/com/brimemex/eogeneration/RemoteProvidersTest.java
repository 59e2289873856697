/*
 * Tests the remote rule and XML providers through an editing context whose default parent store is
 * an EODistributedObjectStore over an ObjectServer. The rule tests check two things: applied rule
 * descriptions change lookups only until revertRules, while saved ones outlast it. The XML tests
 * compare the markup produced for entity and task specifications. The expected entity names,
 * widget values and default width of "20" are what the tests expect that server to answer.
 */
package com.brimemex.eogeneration;

import static org.junit.jupiter.api.Assertions.*;

import com.brimemex.eocontrol.EOEditingContext;
import com.brimemex.eodistribution.client.EODistributedObjectStore;
import com.brimemex.eogeneration.assistant.EOAssistant;
import com.brimemex.eogeneration.assistant._EORemoteRuleProvider;
import com.brimemex.eogeneration.client._EORemoteXMLProvider;
import com.brimemex.foundation.NSArray;
import com.brimemex.foundation.NSDictionary;
import com.brimemex.foundation.NSMutableArray;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.ObjectServer;

class RemoteProvidersTest {
    private final _EORemoteRuleProvider rules = new _EORemoteRuleProvider();
    private final _EORemoteXMLProvider xml = new _EORemoteXMLProvider();
    /**
     * NSDictionary takes values first, then keys, so this maps entity to "Customer" and
     * propertyKey to "name".
     */
    private final NSDictionary customerName = new NSDictionary(new Object[] {"Customer", "name"}, new Object[] {"entity", "propertyKey"});

    @BeforeEach
    void installStore() {
        // Each test gets a fresh ObjectServer behind the default store, so rules saved in one test
        // are not seen by another.
        EOEditingContext.setDefaultParentObjectStore(new EODistributedObjectStore(new ObjectServer()));
    }

    /**
     * Returns every current rule description plus one extra rule that answers width "30" when
     * propertyKey is "name". The provider's own rules are not changed here.
     */
    private NSArray rulesWithNameWidth() {
        NSArray current = rules.ruleDescriptions();
        NSMutableArray changed = new NSMutableArray();
        for (int i = 0; i < current.count(); i++)
            changed.addObject(current.objectAtIndex(i));
        changed.addObject(ObjectServer.rule(new String[] {"propertyKey", "name"}, "width", "30", 1));
        return changed;
    }

    private static NSDictionary spec(String entity, String task) {
        return new NSDictionary(new Object[] {entity, task}, new Object[] {"entity", "task"});
    }

    @Test
    void registersWithTheAssistantWhenLoadedAndTheFirstStays() {
        // The provider is expected to be registered already, just from the class being loaded. A
        // later _useRuleProviderIfNotSpecified call must not replace it.
        EOAssistant._RuleProvider registered = EOAssistant._ruleProvider();
        assertTrue(registered instanceof _EORemoteRuleProvider);
        EOAssistant._useRuleProviderIfNotSpecified(rules);
        assertSame(registered, EOAssistant._ruleProvider());
    }

    @Test
    void applyChangesTheDefaultWithoutSavingAndRevertRestoresIt() {
        // For Customer.name the width goes from "20" to "30" after apply, then back to "20" after
        // revert, so apply alone does not persist.
        assertEquals("20", rules.defaultValue("width", customerName));
        rules.applyRuleDescriptions(rulesWithNameWidth());
        assertEquals("30", rules.defaultValue("width", customerName));
        rules.revertRules();
        assertEquals("20", rules.defaultValue("width", customerName));
    }

    @Test
    void savedRulesSurviveARevert() {
        rules.saveRuleDescriptions(rulesWithNameWidth());
        rules.revertRules();
        assertEquals("30", rules.defaultValue("width", customerName));
    }

    @Test
    void entityNamesAndPossibleValues() {
        assertEquals("[Customer, Order, Product]", rules.allEntityNames().toString());
        assertEquals("[TextFieldController, DateFieldController, TableColumnController]", rules.allPossibleValuesForKey("widget").toString());
    }

    @Test
    void provideXMLForOneSpecification() {
        assertEquals("<FormController entity=\"Order\">\n  <TextFieldController propertyKey=\"number\"/>\n"
                + "  <DateFieldController propertyKey=\"date\"/>\n  <TextFieldController propertyKey=\"total\"/>\n</FormController>\n",
                xml._provideXML(spec("Order", "form")));
    }

    @Test
    void provideXMLsLeavesANullSlotForASpecificationItCannotMeet() {
        // Product/list can be answered and Invoice/form cannot. The result keeps one slot per
        // input, in order, with null where no XML was produced.
        Object[] results = xml._provideXMLs(new NSArray(new Object[] {spec("Product", "list"), spec("Invoice", "form")}));
        assertEquals(2, results.length);
        assertEquals("<ListController entity=\"Product\">\n  <TableColumnController propertyKey=\"title\"/>\n"
                + "  <TableColumnController propertyKey=\"price\"/>\n</ListController>\n", results[0]);
        assertNull(results[1]);
    }

    @Test
    void nullSpecificationGivesNullWithoutACall() {
        // With no store installed, a null specification must still return null, so the providers
        // have to check for null before making any remote call.
        EOEditingContext.setDefaultParentObjectStore(null);
        assertNull(xml._provideXML(null));
        assertNull(xml._provideXMLs(null));
    }
}
