/*
 * Drives the interface associations through AWT components and display groups over plain Item
 * objects. The tests cover pick-text filtering, action buttons, insertion into a relationship,
 * detail selection on a to-many relationship and a master copy group. Helpers build a fetched
 * group from fixed objects and wrap indexes as an NSArray of Integers. They also simulate typing
 * and clicking by dispatching AWT events straight to the component. Each test runs on its own
 * thread and fails after ten seconds.
 */
package com.brimemex.eointerface;

import static org.junit.jupiter.api.Assertions.*;

import com.brimemex.eocontrol.EODataSource;
import com.brimemex.eocontrol.EORelationshipManipulation;
import com.brimemex.foundation.NSArray;

import java.awt.Button;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.TextEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
public class AssociationsTest {
  // A plain object with a name, a city, two-sided relationships "tags" and "people", and an action.
  public static class Item implements EORelationshipManipulation {
    public final String name, city;
    /**
     * Maps a relationship key to a Vector of related Items, filled lazily by list.
     */
    final Hashtable related = new Hashtable();
    /**
     * Records each greet call as text, so tests can see which actions reached which object and in
     * what order.
     */
    final Vector calls = new Vector();

    Item(String name, String city) { this.name = name; this.city = city; }

    /**
     * Creates and stores an empty Vector on first use of a key. An unused key therefore reads as
     * empty, and later adds go into the stored list.
     */
    Vector list(String key) {
      if (!related.containsKey(key)) related.put(key, new Vector());
      return (Vector)related.get(key);
    }

    public NSArray tags() { return new NSArray(list("tags").toArray()); }

    /**
     * Keeps both sides in step. Adding under "tags" puts this object on the other's "people" list,
     * and any other key puts it on "tags". The cast means only Items may be passed.
     */
    public void addObjectToBothSidesOfRelationshipWithKey(EORelationshipManipulation object, String key) {
      list(key).add(object);
      ((Item)object).list(key.equals("tags") ? "people" : "tags").add(this);
    }

    /**
     * Vector.remove drops only the first equal element on each side.
     */
    public void removeObjectFromBothSidesOfRelationshipWithKey(EORelationshipManipulation object, String key) {
      list(key).remove(object);
      ((Item)object).list(key.equals("tags") ? "people" : "tags").remove(this);
    }

    public void greet() { calls.add("greet"); }

    /**
     * Tests expect this overload when an argument group is bound, recording the guest's name.
     */
    public void greet(Item other) { calls.add("greet " + other.name); }

    public String toString() { return name; }
  }

  /**
   * The data source returns a new NSArray of the given objects, and the single fetch makes
   * displayedObjects hold them in the given order.
   */
  static EODisplayGroup group(Object... objects) {
    final Vector source = new Vector(Arrays.asList(objects));
    EODisplayGroup displayGroup = new EODisplayGroup();
    displayGroup.setDataSource(new EODataSource() {
      public NSArray fetchObjects() { return new NSArray(source.toArray()); }
    });
    displayGroup.fetch();
    return displayGroup;
  }

  /**
   * Selection indexes are passed as an NSArray of objects, so each int is boxed as an Integer.
   */
  static NSArray indexes(int... indexes) {
    Object[] integers = new Object[indexes.length];
    for (int i = 0; i < indexes.length; i++) integers[i] = Integer.valueOf(indexes[i]);
    return new NSArray(integers);
  }

  /**
   * Copies an NSArray into a Vector so it can be compared with List.of through List equality.
   */
  static List list(NSArray array) {
    Vector objects = new Vector();
    for (int i = 0; i < array.count(); i++) objects.add(array.objectAtIndex(i));
    return objects;
  }

  /**
   * Dispatching TEXT_VALUE_CHANGED delivers the change to the field's text listeners on the
   * calling thread.
   */
  static void type(TextField field, String text) {
    field.setText(text);
    field.dispatchEvent(new TextEvent(field, TextEvent.TEXT_VALUE_CHANGED));
  }

  static void click(Button button) {
    button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
  }

  final Item abby = new Item("Abby", "Oslo"), carl = new Item("Carl", "Cabo"), dora = new Item("Dora", "Rome");

  EODisplayGroup pickText(TextField field) {
    EODisplayGroup people = group(abby, carl, dora);
    EOPickTextAssociation association = new EOPickTextAssociation(field);
    // An object stays if the typed text matches its name or its city. Typing "ab" keeps Abby
    // through "Abby" and Carl through "Cabo", so matching must ignore case and accept text
    // anywhere in the value.
    association.bindAspect("matchKey1", people, "name");
    association.bindAspect("matchKey2", people, "city");
    association.establishConnection();
    return people;
  }

  @Test
  public void pickTextKeepsMatchingObjectsAndSelectsTheFirst() {
    TextField field = new TextField();
    EODisplayGroup people = pickText(field);
    type(field, "ab");
    assertEquals(List.of(abby, carl), list(people.displayedObjects()));
    assertEquals(List.of(abby), list(people.selectedObjects()));
    // Text that matches nothing empties both the displayed list and the selection. Empty text then
    // brings back all three.
    type(field, "zz");
    assertEquals(0, people.displayedObjects().count());
    assertEquals(0, people.selectionIndexes().count());
    type(field, "");
    assertEquals(List.of(abby, carl, dora), list(people.displayedObjects()));
  }

  @Test
  public void actionCallsTheMethodOnEachSelectedObject() {
    EODisplayGroup people = group(abby, carl, dora), guests = group(dora);
    Button plain = new Button("Greet"), withArgument = new Button("Greet guest");
    EOActionAssociation association = new EOActionAssociation(plain);
    association.bindAspect("action", people, "greet");
    association.establishConnection();
    EOActionAssociation argumentAssociation = new EOActionAssociation(withArgument);
    argumentAssociation.bindAspect("action", people, "greet");
    argumentAssociation.bindAspect("argument", guests, null);
    argumentAssociation.establishConnection();
    // The button is disabled while people has no selection, and selecting rows enables it. The
    // argument button stays disabled until guests also has a selection.
    assertFalse(plain.isEnabled());
    people.setSelectionIndexes(indexes(0, 1));
    assertTrue(plain.isEnabled());
    assertFalse(withArgument.isEnabled());
    // This click calls greet() on both Abby and Carl. After Dora is selected in guests, the second
    // click calls greet(Dora) on each of them. Dora is never selected in people, so she gets no
    // calls.
    click(plain);
    guests.setSelectionIndexes(indexes(0));
    click(withArgument);
    assertEquals(List.of("greet", "greet Dora"), abby.calls);
    assertEquals(List.of("greet", "greet Dora"), carl.calls);
    assertEquals(List.of(), dora.calls);
  }

  @Test
  public void insertionAddsSourcesToBothSidesOfTheDestination() {
    Item red = new Item("red", ""), blue = new Item("blue", ""), green = new Item("green", "");
    EODisplayGroup people = group(abby, carl), tags = group(red, blue, green);
    Button button = new Button("Add");
    EOActionInsertionAssociation association = new EOActionInsertionAssociation(button);
    association.bindAspect("source", tags, null);
    association.bindAspect("destination", people, "tags");
    association.establishConnection();
    tags.setSelectionIndexes(indexes(0, 2));
    // A source selection alone does not enable Add, because the destination also needs a selected
    // object. The click then adds red and green to Carl's tags on both sides, and unselected Abby
    // gets nothing.
    assertFalse(button.isEnabled());
    people.setSelectionIndexes(indexes(1));
    click(button);
    assertEquals(List.of(red, green), carl.list("tags"));
    assertEquals(List.of(carl), red.list("people"));
    assertEquals(List.of(carl), green.list("people"));
    assertEquals(List.of(), abby.list("tags"));
  }

  @Test
  public void detailSelectionFollowsAndChangesTheRelationship() {
    Item red = new Item("red", ""), blue = new Item("blue", ""), green = new Item("green", "");
    abby.addObjectToBothSidesOfRelationshipWithKey(red, "tags");
    carl.addObjectToBothSidesOfRelationshipWithKey(blue, "tags");
    carl.addObjectToBothSidesOfRelationshipWithKey(green, "tags");
    EODisplayGroup people = group(abby, carl), tags = group(red, blue, green);
    EODetailSelectionAssociation association = new EODetailSelectionAssociation(tags);
    association.bindAspect("selectedObject", people, "tags");
    association.establishConnection();
    // Selecting Abby selects her tags in the detail group. Changing the detail selection to blue
    // and green writes back: Abby's tags become blue and green, red loses Abby, and green lists
    // Carl then Abby in the order of the adds. Abby's tags are compared as a set because their
    // order is not asserted.
    people.setSelectionIndexes(indexes(0));
    assertEquals(List.of(red), list(tags.selectedObjects()));
    tags.setSelectionIndexes(indexes(1, 2));
    assertEquals(Set.of(blue, green), new HashSet(abby.list("tags")));
    assertEquals(List.of(), red.list("people"));
    assertEquals(List.of(carl, abby), green.list("people"));
    people.setSelectionIndexes(indexes(1));
    assertEquals(List.of(blue, green), list(tags.selectedObjects()));
  }

  @Test
  public void detailSelectionWritesNothingWhenTheMasterIsSelectedAgain() {
    Item emma = new Item("Emma", ""), persuasion = new Item("Persuasion", ""), dune = new Item("Dune", "");
    Item austen = new Item("Austen", ""), herbert = new Item("Herbert", ""), gibson = new Item("Gibson", "");
    austen.addObjectToBothSidesOfRelationshipWithKey(emma, "tags");
    austen.addObjectToBothSidesOfRelationshipWithKey(persuasion, "tags");
    herbert.addObjectToBothSidesOfRelationshipWithKey(dune, "tags");
    EODisplayGroup authors = group(austen, herbert, gibson), catalog = group(emma, persuasion, dune);
    EODetailSelectionAssociation association = new EODetailSelectionAssociation(catalog);
    association.bindAspect("selectedObject", authors, "tags");
    association.establishConnection();
    // Dune is selected in the catalog while no author is selected. Reselecting Austen must replace
    // that selection with Austen's tags rather than write Dune into them, so Austen's tags and
    // Dune's people stay as set up.
    authors.setSelectionIndexes(indexes(0));
    authors.clearSelection();
    catalog.setSelectionIndexes(indexes(2));
    authors.setSelectionIndexes(indexes(0));
    assertEquals(List.of(emma, persuasion), list(catalog.selectedObjects()));
    assertEquals(List.of(emma, persuasion), austen.list("tags"));
    assertEquals(List.of(herbert), dune.list("people"));
  }

  @Test
  public void masterCopySharesTheDataSourceAndMirrorsBothWays() {
    final Vector source = new Vector(List.of(abby, carl));
    EODisplayGroup parent = new EODisplayGroup(), copy = new EODisplayGroup();
    parent.setDataSource(new EODataSource() {
      public NSArray fetchObjects() { return new NSArray(source.toArray()); }
    });
    // The copy gets no data source of its own. After connecting, and once the parent fetches, it
    // shares the parent's data source and objects. Selection mirrors both ways, and fetching
    // through the copy refreshes the parent too while the copy keeps Abby, who is still at index
    // 0.
    EOMasterCopyAssociation association = new EOMasterCopyAssociation(copy);
    association.bindAspect("parent", parent, null);
    association.establishConnection();
    parent.fetch();
    assertSame(parent.dataSource(), copy.dataSource());
    assertEquals(List.of(abby, carl), list(copy.displayedObjects()));
    parent.setSelectionIndexes(indexes(1));
    assertEquals(List.of(carl), list(copy.selectedObjects()));
    copy.setSelectionIndexes(indexes(0));
    assertEquals(List.of(abby), list(parent.selectedObjects()));
    source.add(dora);
    copy.fetch();
    assertEquals(List.of(abby, carl, dora), list(parent.displayedObjects()));
    assertEquals(List.of(abby), list(copy.selectedObjects()));
  }
}
