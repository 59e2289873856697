// Stand-in for a host application of the associations: a window that binds the five associations of
// com.brimemex.eointerface to display groups of a few plain objects and connects them. The lists are the
// host's own part: each shows a display group and passes the user's selection to it.
package standin;

import com.brimemex.eocontrol.EODataSource;
import com.brimemex.eocontrol.EODelayedObserver;
import com.brimemex.eocontrol.EOObserverCenter;
import com.brimemex.eocontrol.EORelationshipManipulation;
import com.brimemex.eointerface.EOActionAssociation;
import com.brimemex.eointerface.EOActionInsertionAssociation;
import com.brimemex.eointerface.EODetailSelectionAssociation;
import com.brimemex.eointerface.EODisplayGroup;
import com.brimemex.eointerface.EOMasterCopyAssociation;
import com.brimemex.eointerface.EOPickTextAssociation;
import com.brimemex.foundation.NSArray;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Builds a window around five Person and four Tag objects whose to-many link is kept on both
 * sides, with the first two people given tags before anything is shown. Four display groups, three
 * of them fetching fixed arrays and peopleCopy with no data source, each get a ListDisplay that
 * refills its list when notified and passes list selections back to the group as boxed indexes.
 * The five associations are bound and connected before the groups fetch. The Greet and Add buttons
 * also post a will-change notice on people and flush delayed observers, among them peopleList's
 * display and the status line of each person's tags and greeting count.
 */
public class AssociationsExample extends Frame {
    // A person: name, city, the to-many relationship tags (inverse: Tag.people) and an action.
    public static class Person implements EORelationshipManipulation {
        public final String name, city;
        final Vector tags = new Vector();
        int greetings = 0;

        Person(String name, String city) {
            this.name = name;
            this.city = city;
        }

        public NSArray tags() {
            return new NSArray(tags.toArray());
        }

        public void greet() {
            greetings++;
        }

        public void addObjectToBothSidesOfRelationshipWithKey(EORelationshipManipulation object, String key) {
            if (!tags.contains(object)) {
                tags.addElement(object);
                ((Tag)object).people.addElement(this);
            }
        }

        public void removeObjectFromBothSidesOfRelationshipWithKey(EORelationshipManipulation object, String key) {
            tags.removeElement(object);
            ((Tag)object).people.removeElement(this);
        }

        public String toString() {
            return name + " (" + city + ")";
        }
    }

    public static class Tag implements EORelationshipManipulation {
        public final String name;
        final Vector people = new Vector();

        Tag(String name) {
            this.name = name;
        }

        public void addObjectToBothSidesOfRelationshipWithKey(EORelationshipManipulation object, String key) {
            ((Person)object).addObjectToBothSidesOfRelationshipWithKey(this, "tags");
        }

        public void removeObjectFromBothSidesOfRelationshipWithKey(EORelationshipManipulation object, String key) {
            ((Person)object).removeObjectFromBothSidesOfRelationshipWithKey(this, "tags");
        }

        public String toString() {
            return name;
        }
    }

    // Shows a display group in a list and gives the list's selection to the group.
    static class ListDisplay extends EODelayedObserver implements ItemListener {
        final List list;
        final EODisplayGroup group;

        ListDisplay(List list, EODisplayGroup group) {
            this.list = list;
            this.group = group;
            list.addItemListener(this);
            EOObserverCenter.addObserver(this, group);
            subjectChanged();
        }

        public void subjectChanged() {
            list.removeAll();
            NSArray objects = group.displayedObjects();
            for (int i = 0; i < objects.count(); i++)
                list.add(objects.objectAtIndex(i).toString());
            NSArray indexes = group.selectionIndexes();
            for (int i = 0; i < indexes.count(); i++)
                list.select(((Integer)indexes.objectAtIndex(i)).intValue());
        }

        public void itemStateChanged(ItemEvent event) {
            int[] selected = list.getSelectedIndexes();
            Object[] indexes = new Object[selected.length];
            for (int i = 0; i < selected.length; i++)
                indexes[i] = Integer.valueOf(selected[i]);
            group.setSelectionIndexes(new NSArray(indexes));
        }
    }

    static EODisplayGroup displayGroup(final Object[] objects) {
        EODisplayGroup group = new EODisplayGroup();
        group.setDataSource(new EODataSource() {
            public NSArray fetchObjects() {
                return new NSArray(objects);
            }
        });
        return group;
    }

    final Person[] persons = {new Person("Abby", "Oslo"), new Person("Carl", "Cabo"), new Person("Dora", "Rome"),
                              new Person("Jonas", "Bergen"), new Person("Maria", "Madrid")};
    final Tag[] tags = {new Tag("red"), new Tag("blue"), new Tag("green"), new Tag("gold")};
    final EODisplayGroup people = displayGroup(persons), peopleCopy = new EODisplayGroup();
    final EODisplayGroup personTags = displayGroup(tags), tagsToAdd = displayGroup(tags);
    final TextField pickField = new TextField(20);
    final List peopleList = new List(8, true), copyList = new List(8, true), personTagsList = new List(8, true),
               tagsToAddList = new List(8, true);
    final Button greetButton = new Button("Greet"), addButton = new Button("Add tags to person");
    final Label status = new Label();

    public AssociationsExample() {
        super("Associations");
        persons[0].addObjectToBothSidesOfRelationshipWithKey(tags[0], "tags");
        persons[1].addObjectToBothSidesOfRelationshipWithKey(tags[1], "tags");
        persons[1].addObjectToBothSidesOfRelationshipWithKey(tags[2], "tags");

        Panel north = new Panel(new FlowLayout(FlowLayout.LEFT));
        north.add(new Label("Pick by name or city:"));
        north.add(pickField);
        Panel center = new Panel(new GridLayout(1, 4, 6, 0));
        center.add(column("People", peopleList));
        center.add(column("People (master copy)", copyList));
        center.add(column("Tags of the person", personTagsList));
        center.add(column("Tags to add", tagsToAddList));
        Panel buttons = new Panel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(greetButton);
        buttons.add(addButton);
        Panel south = new Panel(new BorderLayout());
        south.add("North", buttons);
        south.add("South", status);
        add("North", north);
        add("Center", center);
        add("South", south);

        new ListDisplay(peopleList, people);
        new ListDisplay(copyList, peopleCopy);
        new ListDisplay(personTagsList, personTags);
        new ListDisplay(tagsToAddList, tagsToAdd);

        EOPickTextAssociation pick = new EOPickTextAssociation(pickField);
        pick.bindAspect("matchKey1", people, "name");
        pick.bindAspect("matchKey2", people, "city");
        pick.establishConnection();
        EOMasterCopyAssociation copy = new EOMasterCopyAssociation(peopleCopy);
        copy.bindAspect("parent", people, null);
        copy.establishConnection();
        EODetailSelectionAssociation detail = new EODetailSelectionAssociation(personTags);
        detail.bindAspect("selectedObject", people, "tags");
        detail.establishConnection();
        EOActionAssociation greet = new EOActionAssociation(greetButton);
        greet.bindAspect("action", people, "greet");
        greet.establishConnection();
        EOActionInsertionAssociation insertion = new EOActionInsertionAssociation(addButton);
        insertion.bindAspect("source", tagsToAdd, null);
        insertion.bindAspect("destination", people, "tags");
        insertion.establishConnection();

        // The actions change the selected people: the host tells the people group's observers.
        ActionListener changed = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                EOObserverCenter.notifyObserversObjectWillChange(people);
                EOObserverCenter.notifyDelayedObservers();
            }
        };
        greetButton.addActionListener(changed);
        addButton.addActionListener(changed);
        EODelayedObserver statusDisplay = new EODelayedObserver() {
            public void subjectChanged() {
                showStatus();
            }
        };
        EOObserverCenter.addObserver(statusDisplay, people);
        EOObserverCenter.addObserver(statusDisplay, personTags);
        showStatus();
        // Fetched once everything is connected, so that the associations are told of the objects.
        people.fetch();
        personTags.fetch();
        tagsToAdd.fetch();

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                dispose();
                System.exit(0);
            }
        });
        setSize(760, 300);
    }

    static Panel column(String title, List list) {
        Panel panel = new Panel(new BorderLayout());
        panel.add("North", new Label(title));
        panel.add("Center", list);
        return panel;
    }

    void showStatus() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < persons.length; i++)
            text.append(persons[i].name + ": " + persons[i].tags + " greeted " + persons[i].greetings + "   ");
        status.setText(text.toString());
    }

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new AssociationsExample().setVisible(true);
            }
        });
    }
}
