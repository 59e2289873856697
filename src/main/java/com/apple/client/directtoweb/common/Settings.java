/*
 * Holds the settings of one page (task, entity or dynamic page, a list of Property objects, entity
 * name lists, startup choices and several flags) and copies them to and from a D2WKeyValueArchiver
 * under the string keys declared at the top. encodeWithD2WKeyValueArchiver writes every field,
 * including the static _requiresEntity, and decodeWithD2WKeyValueUnarchiver reads the same keys
 * back, so a new field needs a key constant and a line in both methods. The query methods derive
 * answers from the current field values: whether the settings cover all tasks or entities, target
 * a dynamic page, or need an entity, and which Property has a given name. equals compares only
 * part of the state.
 */
package com.apple.client.directtoweb.common;

import java.util.Enumeration;
import java.util.Vector;

/************************************************************************
 * Settings of a page (task, entity, properties), archivable through    *
 * D2WKeyValueArchiver.                                                 *
 ***********************************************************************/
public class Settings implements D2WKeyValueArchiving {

    /**
     * Archive keys; each is passed to both the encode and decode methods, so changing one value
     * changes how existing archives are read.
     */
    public static final String EntityKey = "entity";

    public static final String VisibleEntityNamesKey = "visibleEntityNames";

    public static final String ReadOnlyEntityNamesKey = "readOnlyEntityNames";

    public static final String TaskKey = "task";

    public static final String DynamicPageKey = "dynamicPage";

    public static final String DynamicPageNamesKey = "dynamicPageNames";

    public static final String PropertiesKey = "properties";

    public static final String PageConfigurationKey = "pageConfiguration";

    public static final String ComponentsInApplicationWrapperKey = "componentsInApplicationWrapper";

    /**
     * Wildcard value for task or entity tested by forAllTasks and forAllEntities; forADynamicPage
     * compares against the same text.
     */
    public static final String AllMarker = "*all*";

    public static final String NoneMarker = "*none*";

    public static final String RequiresEntityKey = "requiresEntity";

    public static final String ServerDirtyKey = "serverDirty";

    public static final String StartupTaskKey = "startupTask";

    public static final String StartupEntityKey = "startupEntity";

    public static final String DirtyReadOnlyEntitiesKey = "dirty";

    public static final String LookKey = "look";

    public static final String DataTypesKey = "dataTypes";

    public static final String FramesActiveKey = "framesActive";

    public static final String AreCurrentSettingsKey = "areCurrentSettings";

    public String entity;

    public String dynamicPage;

    /**
     * These name lists start out null and are only set through their setters or by decoding.
     */
    public Vector _visibleEntityNames;

    public Vector _readOnlyEntityNames;

    public Vector _dynamicPageNames;

    public String task;

    public String look;

    public boolean serverDirty = false;

    public boolean dirtyReadOnlyEntities = false;

    public boolean framesActive = false;

    public boolean areCurrentSettings = false;

    public PageConfiguration pageConfiguration;

    public String startupTask;

    public String startupEntity;

    /**
     * Static, so a single value is shared by all instances; decoding any Settings replaces it for
     * every other instance too.
     */
    protected static String _requiresEntity = null;

    protected Vector _properties;

    protected Vector _componentsInApplicationWrapper;

    protected Vector _dataTypes;

    /**
     * Only _properties and _dataTypes start as empty vectors; the other Vector fields stay null.
     */
    public Settings() {
        _properties = new Vector();
        _dataTypes = new Vector();
    }

    /**
     * Returns a Vector containing {@link Property} objects that make up these
     * settings.
     */
    public Vector properties() {
        return _properties;
    }

    /**
     * Adds a new {@link Property} object to these settings.
     */
    public void addProperty(Property prop) {
        _properties.addElement(prop);
    }

    /**
     * Returns the {@link Property} in the receiver's property list whose name
     * matches the specified key.
     */
    public Property propertyForName(String key) {
        // Scans the properties in list order and returns the first one whose propertyName equals
        // key. Properties with a null name are skipped, and a null key or no match returns null.
        Property prop = null;

        if (key != null) {
            for (int i = 0; i < _properties.size(); i++) {
                prop = (Property) _properties.elementAt(i);
                String propName = prop.propertyName();
                if (propName != null && propName.equals(key)) {
                    return prop;
                }
            }
        }

        return null;
    }

    public Vector visibleEntityNames() {
        return _visibleEntityNames;
    }

    public void setVisibleEntityNames(Vector aVector) {
        _visibleEntityNames = aVector;
    }

    public void addVisibleEntityName(String entityName) {
        // Needs setVisibleEntityNames or decoding first, because the constructor leaves this
        // vector null and addElement would then throw NullPointerException.
        _visibleEntityNames.addElement(entityName);
    }

    public Vector readOnlyEntityNames() {
        return _readOnlyEntityNames;
    }

    public void setReadOnlyEntityNames(Vector aVector) {
        _readOnlyEntityNames = aVector;
    }

    public void addReadOnlyEntityName(String entityName) {
        // Like addVisibleEntityName, this needs the vector to have been set or decoded first.
        _readOnlyEntityNames.addElement(entityName);
    }

    public Vector dataTypes() {
        return _dataTypes;
    }

    public void setDataTypes(Vector aVector) {
        _dataTypes = aVector;
    }

    public Vector componentsInApplicationWrapper() {
        return _componentsInApplicationWrapper;
    }

    public void setComponentsInApplicationWrapper(Vector aVector) {
        _componentsInApplicationWrapper = aVector;
    }

    public boolean forADynamicPage() {
        // True only for a non-empty page name other than "*all*", e.g. "MyPage" is true while
        // null, "" and "*all*" are false.
        return ((dynamicPage != null)
                && (!dynamicPage.equals("")) && (!dynamicPage.equals("*all*")));
    }

    public boolean forAllTasks() {
        // True only when task is exactly the "*all*" wildcard.
        return (task != null && AllMarker.equals(task));
    }

    public boolean forAllEntities() {
        return (entity != null && AllMarker.equals(entity));
    }

    /**
     * Returns whether the task with which these settings are associated
     * requires an entity.
     */
    public boolean requiresEntity() {
        // _requiresEntity is read as a list of task names, each followed by a space, e.g. "edit
        // list " with task "edit" finds "edit " and returns true. A name at the very end without a
        // trailing space is not found.
        return ((_requiresEntity != null)
                && (task != null)
                && (_requiresEntity.indexOf(task + " ") > -1));
    }

    /**
     * Determines whether these settings are equal to the given settings object.
     * 
     * @return true if the objects are equal, false if not
     */
    public boolean equals(Object compared) {
        // Null and non-null values for the same field are unequal, while two nulls count as equal.
        if (!(compared instanceof Settings))
            return false;
        Settings setts = (Settings) compared;

        if (task == null && setts.task != null)
            return false;
        if (task != null && !task.equals(setts.task))
            return false;

        if (entity == null && setts.entity != null)
            return false;
        if (entity != null && !entity.equals(setts.entity))
            return false;

        if (pageConfiguration == null && setts.pageConfiguration != null)
            return false;
        if (pageConfiguration != null && !pageConfiguration.equals(setts.pageConfiguration))
            return false;

        // Properties are compared in list order with Property.equals, so the same properties in a
        // different order make the settings unequal.
        Enumeration firstSettsEnum = _properties.elements();
        Enumeration secondSettsEnum = setts._properties.elements();

        while (firstSettsEnum.hasMoreElements() && secondSettsEnum.hasMoreElements()) {
            Property firstProp = (Property) firstSettsEnum.nextElement();
            Property secProp = (Property) secondSettsEnum.nextElement();
            if (!firstProp.equals(secProp))
                return false;
        }

        // They should both be empty if they are equal.
        if (secondSettsEnum.hasMoreElements() || firstSettsEnum.hasMoreElements())
            return false;

        // Startup task and entity are compared last. look, dynamicPage, the entity name lists,
        // dataTypes and the boolean flags take no part in equality.
        if (startupTask == null && setts.startupTask != null)
            return false;
        if (startupTask != null && !startupTask.equals(setts.startupTask))
            return false;

        if (startupEntity == null && setts.startupEntity != null)
            return false;
        if (startupEntity != null && !startupEntity.equals(setts.startupEntity))
            return false;

        return true;
    }

    public String toShortString() {
        if (!forADynamicPage()) {
            // Builds a label such as "Edit Page for Movie" from task "edit" and entity "Movie"; a
            // null task shows as "?" and a null entity as "<no entity>".
            StringBuffer buf = new StringBuffer(task == null ? "?" : task);

            // Upper-cases only the first character of the task, so "editRelationship" becomes
            // "EditRelationship".
            buf.setCharAt(0, Character.toUpperCase(buf.charAt(0)));
            buf.append(" Page for ");
            buf.append(entity == null ? "<no entity>" : entity);

            return buf.toString();
        } else
            return "Dynamic Page: " + dynamicPage;
    }

    /**
     * Returns a textual description of these settings.
     */
    public String toString() {
        // Describes only task, entity and the property list, one per line; the remaining fields
        // are left out.
        StringBuffer buf = new StringBuffer(128);
        buf.append("task=");
        buf.append(task);
        buf.append("\n");

        buf.append("entity=");
        buf.append(entity);
        buf.append("\n");

        buf.append("Properties=");
        buf.append(_properties);
        buf.append("\n");

        return buf.toString();
    }

    public void encodeWithD2WKeyValueArchiver(D2WKeyValueArchiver archiver) {
        // Null fields are passed to the archiver unchanged, along with all non-null ones.
        archiver.encodeObjectForKey(entity, EntityKey);
        archiver.encodeObjectForKey(dynamicPage, DynamicPageKey);
        archiver.encodeObjectForKey(_visibleEntityNames, VisibleEntityNamesKey);
        archiver.encodeObjectForKey(_readOnlyEntityNames, ReadOnlyEntityNamesKey);
        archiver.encodeObjectForKey(_dynamicPageNames, DynamicPageNamesKey);
        archiver.encodeObjectForKey(task, TaskKey);
        archiver.encodeObjectForKey(_properties, PropertiesKey);
        archiver.encodeObjectForKey(_componentsInApplicationWrapper, ComponentsInApplicationWrapperKey);
        // Writes the static _requiresEntity with each instance, so every archive carries the
        // current shared value.
        archiver.encodeObjectForKey(_requiresEntity, RequiresEntityKey);
        archiver.encodeBoolForKey(serverDirty, ServerDirtyKey);
        archiver.encodeBoolForKey(dirtyReadOnlyEntities, DirtyReadOnlyEntitiesKey);
        archiver.encodeBoolForKey(framesActive, FramesActiveKey);
        archiver.encodeBoolForKey(areCurrentSettings, AreCurrentSettingsKey);
        archiver.encodeObjectForKey(pageConfiguration, PageConfigurationKey);
        archiver.encodeObjectForKey(startupTask, StartupTaskKey);
        archiver.encodeObjectForKey(startupEntity, StartupEntityKey);

        archiver.encodeObjectForKey(_dataTypes, DataTypesKey);
        archiver.encodeObjectForKey(look, LookKey);
    }

    public void decodeWithD2WKeyValueUnarchiver(D2WKeyValueUnarchiver unarchiver) {
        // Reads back each key that encodeWithD2WKeyValueArchiver writes, though in a different
        // order, and replaces the constructor's empty _properties and _dataTypes with whatever the
        // archive holds.
        look = (String) unarchiver.decodeObjectForKey(LookKey);
        entity = (String) unarchiver.decodeObjectForKey(EntityKey);
        dynamicPage = (String) unarchiver.decodeObjectForKey(DynamicPageKey);
        _visibleEntityNames = (Vector) unarchiver.decodeObjectForKey(VisibleEntityNamesKey);
        _readOnlyEntityNames = (Vector) unarchiver.decodeObjectForKey(ReadOnlyEntityNamesKey);
        _dynamicPageNames = (Vector) unarchiver.decodeObjectForKey(DynamicPageNamesKey);
        task = (String) unarchiver.decodeObjectForKey(TaskKey);
        _properties = (Vector) unarchiver.decodeObjectForKey(PropertiesKey);
        _componentsInApplicationWrapper = (Vector) unarchiver.decodeObjectForKey(ComponentsInApplicationWrapperKey);
        // Assigning the static field here changes requiresEntity for every Settings instance, not
        // just this one.
        _requiresEntity = (String) unarchiver.decodeObjectForKey(RequiresEntityKey);

        serverDirty = unarchiver.decodeBoolForKey(ServerDirtyKey);
        framesActive = unarchiver.decodeBoolForKey(FramesActiveKey);
        dirtyReadOnlyEntities = unarchiver.decodeBoolForKey(DirtyReadOnlyEntitiesKey);
        areCurrentSettings = unarchiver.decodeBoolForKey(AreCurrentSettingsKey);
        pageConfiguration = (PageConfiguration) unarchiver.decodeObjectForKey(PageConfigurationKey);
        startupTask = (String) unarchiver.decodeObjectForKey(StartupTaskKey);
        startupEntity = (String) unarchiver.decodeObjectForKey(StartupEntityKey);

        _dataTypes = (Vector) unarchiver.decodeObjectForKey(DataTypesKey);
    }
}
