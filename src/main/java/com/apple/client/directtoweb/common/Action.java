/*
 * Holds an action as a label, task and entity string triple, compares actions by all three, and
 * archives them under fixed keys. Every method is synchronized on the instance.
 */
package com.apple.client.directtoweb.common;

/** 
 * Encapsulates all information associated with a D2W page action.
*/
public class Action implements D2WKeyValueArchiving {

    public static final String LabelKey = "label";
    public static final String TaskKey = "task";
    public static final String EntityKey = "entity";
	private String _label = null;
	private String _task = null;
	private String _entity = null;

	public Action() {
	}

	public Action(String label, String task, String entity) {
		setFields(label, task, entity);
	}

	/**
	 * Initializes the fields in the Action. null cannot be used
	 * as a value for any of the three fields.
	 */
	public final synchronized void setFields(String label, String task, String entity) {
		// new String(null) throws NullPointerException, which is how the no-null rule for the
		// three fields is enforced.
		_label = new String(label);
		_task = new String(task);
		_entity = new String(entity);
	}

	/**
	 * The returned array holds copies of the fields. An Action made with the no-argument
	 * constructor and never given fields throws NullPointerException here.
	 */
	public final synchronized String[] getFields() {
		String finalFields[] = new String[3];
		finalFields[0] = new String(_label);
		finalFields[1] = new String(_task);
		finalFields[2] = new String(_entity);

		return finalFields;
	}

	/**
	 * Each field is compared null-safely, so two actions with the same fields null count as equal.
	 */
	public final synchronized boolean equals(Object o) {
		if (o instanceof Action) {
			Action action = (Action) o;
			return ((_label == null ? action._label == null : _label.equals(action._label))
					&& (_task == null ? action._task == null : _task.equals(action._task)) 
					&& (_entity == null ? action._entity == null : _entity.equals(action._entity)));
		}
		return false;
	}

	/**
	 * Example: label "Edit", task "edit", entity "Movie" gives "Edit > (edit,Movie)"; null fields
	 * print as "null".
	 */
	public final synchronized String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(_label);
		buf.append(" > (");
		buf.append(_task);
		buf.append(",");
		buf.append(_entity);
		buf.append(")");
		return buf.toString();
	} 

    /**
     * The archiver skips null values, so a field that is still null leaves its key out of the
     * archive.
     */
    public final synchronized void encodeWithD2WKeyValueArchiver(D2WKeyValueArchiver archiver) {
        archiver.encodeObjectForKey(_label, LabelKey);
        archiver.encodeObjectForKey(_task, TaskKey);
        archiver.encodeObjectForKey(_entity, EntityKey);
    }

    public final synchronized void decodeWithD2WKeyValueUnarchiver(D2WKeyValueUnarchiver unarchiver) {
        _label = (String)unarchiver.decodeObjectForKey(LabelKey);
        _task = (String)unarchiver.decodeObjectForKey(TaskKey);
        _entity = (String)unarchiver.decodeObjectForKey(EntityKey);
    }
}
