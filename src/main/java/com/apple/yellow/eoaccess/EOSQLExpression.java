/*
 * Builds SQL for an entity. Instance methods prepare insert, update, delete and select statements,
 * assemble their clauses, and turn qualifiers, values and attributes into SQL fragments while
 * collecting bind-variable dictionaries. Static methods create expressions and produce arrays of
 * schema creation, dropping and synchronization statements. Every method is native and runs in the
 * libraries the static initializer loads. Switches such as useBindVariables and
 * useQuotedExternalNames are static, whereas useAliases belongs to each instance; the string
 * constants are fixed dictionary keys, and EOColumnTypes describes a column type for the
 * conversion helpers.
 */
package com.apple.yellow.eoaccess;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSMutableDictionary;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSelector;
import com.apple.yellow.eocontrol.EOFetchSpecification;
import com.apple.yellow.eocontrol.EOKeyComparisonQualifier;
import com.apple.yellow.eocontrol.EOKeyValueQualifier;
import com.apple.yellow.eocontrol.EOQualifier;
import com.apple.yellow.eocontrol.EOSortOrdering;

public class EOSQLExpression extends NSObject {

    public native NSMutableDictionary aliasesByRelationshipPath();

    public native EOEntity entity();

    public native String listString();

    public native String valueList();

    public native String joinClauseString();

    public native String orderByString();

    public native String whereClauseString();

    public native String statement();

    public native void setStatement(String value);

    public native String lockClause();

    public native String tableListWithRootEntity(EOEntity anEOEntity);

    /**
     * The four prepare methods return void, so nothing they build comes back as a return value;
     * any text they produce has to be read through getters such as statement or the clause strings
     * above.
     */
    public native void prepareInsertExpressionWithRow(NSDictionary plist);

    public native void prepareUpdateExpressionWithRow(NSDictionary plist, EOQualifier aQualifier);

    public native void prepareDeleteExpressionForQualifier(EOQualifier aQualifier);

    /**
     * Takes the lock flag and a real EOFetchSpecification, unlike
     * assembleSelectStatementWithAttributes below, whose parameter named fetchSpecification is an
     * NSArray.
     */
    public native void prepareSelectExpressionWithAttributes(NSArray _attributes, boolean lock, EOFetchSpecification fetchSpecification);

    /**
     * assembleJoinClause returns the clause as a String, whereas addJoinClause, taking the same
     * three kinds of argument, returns void; joinSemantic is a plain int here.
     */
    public native String assembleJoinClause(String lhs, String rhs, int joinSemantic);

    public native void addJoinClause(String name, String name1, int joinSemantic);

    public native void joinExpression();

    /**
     * This and the next two assemble methods end in runs of String arguments (three, three and
     * two), which the compiler cannot tell apart if they are passed in the wrong order.
     */
    public native String assembleInsertStatementWithRow(NSDictionary plist, String insertString, String s1, String aString1);

    public native String assembleUpdateStatementWithRow(NSDictionary plist, EOQualifier aQualifier, String aString1, String aString2, String aString3);

    public native String assembleDeleteStatementWithQualifier(EOQualifier aQualifier, String aString1, String aString2);

    /**
     * Takes eleven arguments: the fourth, named fetchSpecification, is an NSArray, and seven of
     * them are Strings, so a swap among those compiles without warning.
     */
    public native String assembleSelectStatementWithAttributes(NSArray _attributes, boolean isLock, EOQualifier aQualifier, NSArray fetchSpecification, String aString1, String select, String from, String quals, String orderBy, String aString2, String lock);

    public native void addSelectListAttribute(EOAttribute attribute);

    public native void addInsertListAttribute(EOAttribute attribute, String aString);

    public native void addUpdateListAttribute(EOAttribute attribute1, String aString);

    /**
     * formatStringValue, formatValueForAttribute and formatSQLString are static, so they can be
     * called without any expression instance.
     */
    public static native String formatStringValue(String value);

    public static native String formatValueForAttribute(Object value, EOAttribute anEOAttribute);

    public static native String formatSQLString(String name, String value);

    /**
     * The conjoined and disjoined variants take an NSArray of qualifiers, while the negated one
     * and sqlStringForQualifier further down take a single EOQualifier.
     */
    public native String sqlStringForConjoinedQualifiers(NSArray qualifiers);

    public native String sqlStringForDisjoinedQualifiers(NSArray qualifiers);

    public native String sqlStringForNegatedQualifier(EOQualifier aQualifier);

    public native String sqlStringForKeyValueQualifier(EOKeyValueQualifier aQualifier);

    public native String sqlStringForKeyComparisonQualifier(EOKeyComparisonQualifier aQualifier);

    public native String sqlStringForCaseInsensitiveLike(String name, String value);

    public native void addOrderByAttributeOrdering(EOSortOrdering ordering);

    /**
     * Static pair: quoting is switched without naming any expression, unlike setUseAliases below,
     * which is set on each instance.
     */
    public static native boolean useQuotedExternalNames();

    public static native void setUseQuotedExternalNames(boolean flag);

    public native String externalNameQuoteCharacter();

    public native void setUseAliases(boolean value);

    public native boolean useAliases();

    public native String sqlStringForSchemaObjectName(String name);

    public native String sqlStringForAttributeNamed(String name);

    public native String sqlStringForSelector(NSSelector selector, Object value);

    public native String sqlStringForValue(Object aNSObject, String aString);

    public native String sqlStringForAttribute(EOAttribute attribute);

    public native String sqlStringForAttributePath(NSArray path);

    public native void appendItemToListString(String anElement, String aString);

    /**
     * Two static converters of a shell-style pattern; the second adds an explicit escape character
     * given as a char.
     */
    public static native String sqlPatternFromShellPattern(String aString);

    public static native String sqlPatternFromShellPatternWithEscapeCharacter(String aString, char c);

    /**
     * Returns a mutable dictionary for one attribute and value; addBindVariableDictionary takes
     * that same mutable type, and bindVariableDictionaries hands them back as an NSArray.
     */
    public native NSMutableDictionary bindVariableDictionaryForAttribute(EOAttribute attribute, Object value);

    /**
     * shouldUse and mustUse are per-instance checks for one attribute, while useBindVariables and
     * setUseBindVariables below are static switches.
     */
    public native boolean shouldUseBindVariableForAttribute(EOAttribute anEOAttribute);

    public native boolean mustUseBindVariableForAttribute(EOAttribute anEOAttribute);

    public static native boolean useBindVariables();

    public static native void setUseBindVariables(boolean flag);

    public native NSArray bindVariableDictionaries();

    public native void addBindVariableDictionary(NSMutableDictionary dictionary);

    /**
     * The foreign-key method takes one relationship; the schema methods after it take an NSArray
     * named group, and their Groups variants an NSArray named groups.
     */
    public static native NSArray foreignKeyConstraintStatementsForRelationship(EORelationship aRelationship);

    public static native NSArray createTableStatementsForEntityGroup(NSArray group);

    public static native NSArray dropTableStatementsForEntityGroup(NSArray group);

    public static native NSArray primaryKeyConstraintStatementsForEntityGroup(NSArray group);

    public static native NSArray primaryKeySupportStatementsForEntityGroup(NSArray group);

    public static native NSArray dropPrimaryKeySupportStatementsForEntityGroup(NSArray group);

    public static native NSArray createTableStatementsForEntityGroups(NSArray groups);

    public static native NSArray dropTableStatementsForEntityGroups(NSArray groups);

    public static native NSArray primaryKeyConstraintStatementsForEntityGroups(NSArray groups);

    public static native NSArray primaryKeySupportStatementsForEntityGroups(NSArray groups);

    public static native NSArray dropPrimaryKeySupportStatementsForEntityGroups(NSArray groups);

    /**
     * Static and returns void; the expression to work on is passed explicitly as the first
     * argument instead of being the receiver.
     */
    public static native void appendExpression(EOSQLExpression anEOSQLExpession, String string);

    /**
     * The script variant returns one String, the statements variant an NSArray; both take the same
     * entity array and dictionary.
     */
    public static native String schemaCreationScriptForEntities(NSArray anArray, NSDictionary aDictionary);

    public static native NSArray schemaCreationStatementsForEntities(NSArray anArray, NSDictionary aDictionary);

    public native String columnTypeStringForAttribute(EOAttribute attribute);

    public native String allowsNullClauseForConstraint(boolean allowsNull);

    public native void addCreateClauseForAttribute(EOAttribute anEOAttribute);

    /**
     * Takes source and destination attribute arrays besides the relationship, even though
     * EORelationship has its own sourceAttributes and destinationAttributes readers.
     */
    public native void prepareConstraintStatementForRelationship(EORelationship aRelationship, NSArray sourceAttributes, NSArray destinationAttributes);

    public static native NSArray createDatabaseStatementsForConnectionDictionary(NSDictionary connection, NSDictionary options);

    public static native NSArray dropDatabaseStatementsForConnectionDictionary(NSDictionary connection, NSDictionary options);

    /**
     * Both column-type arguments share one type, so swapping them compiles;
     * phraseCastingColumnNamed and statementsToConvertColumnType have the same pair.
     */
    public static native boolean isColumnType(EOSQLExpression.EOColumnTypes columnTypes, EOSQLExpression.EOColumnTypes columnTypes1, NSDictionary options);

    public static native String phraseCastingColumnNamed(String name, EOSQLExpression.EOColumnTypes columnTypes, EOSQLExpression.EOColumnTypes columnTypes1, NSDictionary options);

    /**
     * The statementsTo methods are static and each returns an NSArray; each takes an options
     * dictionary, and the entity-group and model ones take a further dictionary after it.
     */
    public static native NSArray statementsToCopyTableNamed(String table, NSArray columns, NSDictionary plist, NSDictionary options);

    public static native NSArray statementsToModifyColumnNullRule(String table, String column, boolean allowsNull, NSDictionary options);

    public static native NSArray statementsToConvertColumnType(String table, String column, EOSQLExpression.EOColumnTypes columnDescription, EOSQLExpression.EOColumnTypes columnDescription1, NSDictionary options);

    public static native NSArray statementsToDeleteColumnNamed(String table, String column, NSDictionary options);

    public static native NSArray statementsToInsertColumnForAttribute(EOAttribute anEOAttribute, NSDictionary options);

    public static native NSArray statementsToRenameColumnNamed(String table, String column, String newName, NSDictionary options);

    /**
     * The six drop and implement methods share the argument order array, options, then dictionary.
     */
    public static native NSArray statementsToDropForeignKeyConstraintsOnEntityGroups(NSArray plist, NSDictionary options, NSDictionary aDictionary);

    public static native NSArray statementsToDropPrimaryKeyConstraintsOnEntityGroups(NSArray plist, NSDictionary options, NSDictionary aDictionary);

    public static native NSArray statementsToDropPrimaryKeySupportForEntityGroups(NSArray plist, NSDictionary options, NSDictionary aDictionary);

    public static native NSArray statementsToImplementForeignKeyConstraintsOnEntityGroups(NSArray plist, NSDictionary options, NSDictionary aDictionary);

    public static native NSArray statementsToImplementPrimaryKeyConstraintsOnEntityGroups(NSArray plist, NSDictionary options, NSDictionary aDictionary);

    public static native NSArray statementsToImplementPrimaryKeySupportForEntityGroups(NSArray plist, NSDictionary options, NSDictionary aDictionary);

    public static native NSArray statementsToRenameTableNamed(String table, String newName, NSDictionary options);

    public static native NSArray statementsToUpdateObjectStoreForModel(EOModel aModel, NSDictionary options, NSDictionary aDictionary);

    public static native NSArray statementsToUpdateObjectStoreForEntityGroups(NSArray plist, NSDictionary options, NSDictionary aDictionary);

    /**
     * Static capability queries with no arguments, so each answer holds for the class rather than
     * for one expression.
     */
    public static native boolean supportsDirectColumnNullRuleModification();

    public static native boolean supportsDirectColumnCoercion();

    public static native boolean supportsDirectColumnDeletion();

    public static native boolean supportsDirectColumnInsertion();

    public static native boolean supportsDirectColumnRenaming();

    public static native boolean supportsSchemaSynchronization();

    /**
     * sqlStringForString and sqlStringForNumber are static, unlike the instance method
     * sqlStringForValue above, which takes an extra String.
     */
    public static native String sqlStringForString(String value);

    public static native String sqlStringForNumber(Number number);

    public native String sqlStringForQualifier(EOQualifier aQualifier);

    /**
     * Static factories that return an EOSQLExpression instead of void as the prepare methods do;
     * deleteStatementWithQualifier takes a plain Object where the others take an EOEntity.
     */
    public static native EOSQLExpression expressionForString(String aString);

    public static native EOSQLExpression insertStatementForRow(NSDictionary plist, EOEntity anEOEntity);

    public static native EOSQLExpression updateStatementForRow(NSDictionary plist, EOQualifier aQualifier, EOEntity anEOEntity);

    public static native EOSQLExpression deleteStatementWithQualifier(EOQualifier aQualifier, Object anObject);

    public static native EOSQLExpression selectStatementForAttributes(NSArray _attributes, boolean lock, EOFetchSpecification fetchSpecification, EOEntity anEOEntity);

    private native void initWithEntity(EOEntity anEOEntity);

    /**
     * Passes both arguments unchanged to NSObject; protected, so only subclasses and this package
     * can reach it.
     */
    protected EOSQLExpression(boolean wantsGCToManage, int drt) { super(wantsGCToManage, drt); }

    public EOSQLExpression() { }

    /**
     * Calls super(false, 0) before initWithEntity, so the native initializer always gets an object
     * the superclass has already set up.
     */
    public EOSQLExpression(EOEntity anEOEntity) { super(false, 0); initWithEntity(anEOEntity); }

    static {
        // Loads the same four libraries, in the same order, as the other classes in this package;
        // class initialization precedes the first constructor, so native calls find them loaded.
        NSRuntime.loadLibrary("ObjCJava");
        NSRuntime.loadLibrary("FoundationJava");
        NSRuntime.loadLibrary("EOControlJava");
        NSRuntime.loadLibrary("EOAccessJava");
    }

    /**
     * Bind-variable keys; the placeholder key's value spells Placeholder with a lower-case h,
     * unlike the constant's name, so use the constant rather than retyping the text.
     */
    public static final String BindVariableNameKey = "BindVariableName";

    public static final String BindVariableAttributeKey = "BindVariableAttribute";

    public static final String BindVariableValueKey = "BindVariableValue";

    public static final String BindVariablePlaceHolderKey = "BindVariablePlaceholder";

    public static final String BindVariableColumnKey = "BindVariableColumn";

    /**
     * Each value in this group is the constant's name in camel case without the Key suffix.
     */
    public static final String CreateTablesKey = "createTables";

    public static final String DropTablesKey = "dropTables";

    public static final String CreatePrimaryKeySupportKey = "createPrimaryKeySupport";

    public static final String DropPrimaryKeySupportKey = "dropPrimaryKeySupport";

    public static final String PrimaryKeyConstraintsKey = "primaryKeyConstraints";

    public static final String ForeignKeyConstraintsKey = "foreignKeyConstraints";

    public static final String CreateDatabaseKey = "createDatabase";

    public static final String DropDatabaseKey = "dropDatabase";

    /**
     * These three values keep an EO prefix and a Key suffix, unlike every other key here.
     */
    public static final String SchemaSynchronizationForeignKeyConstraintsKey = "EOSchemaSynchronizationForeignKeyConstraintsKey";

    public static final String SchemaSynchronizationPrimaryKeyConstraintsKey = "EOSchemaSynchronizationPrimaryKeyConstraintsKey";

    public static final String SchemaSynchronizationPrimaryKeySupportKey = "EOSchemaSynchronizationPrimaryKeySupportKey";

    /**
     * NameKey, WidthKey, PrecisionKey and ScaleKey below match the four accessors of
     * EOColumnTypes.
     */
    public static final String AllowsNullKey = "allowsNull";

    public static final String ColumnNameKey = "columnName";

    public static final String ExternalNameKey = "externalName";

    public static final String ExternalTypeKey = "externalType";

    public static final String NameKey = "name";

    public static final String PrecisionKey = "precision";

    public static final String RelationshipsKey = "relationships";

    public static final String ScaleKey = "scale";

    public static final String WidthKey = "width";

    /**
     * Declares only four getters, so an implementation needs to supply just a name and three int
     * sizes.
     */
    public interface EOColumnTypes {

        public String name();

        public int width();

        public int precision();

        public int scale();
    }
}
