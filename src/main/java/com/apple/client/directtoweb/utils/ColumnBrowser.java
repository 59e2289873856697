/*
 * Shows a tree supplied by a data source as a row of list columns under a shared horizontal
 * scrollbar, where selecting a node fills the next column with its children. Each column reports
 * its selection through its own observable reference to an inner observer, which calls
 * selectObjectInColumn with that column's index. The browser then publishes the chosen object
 * through its own reference. Children are cached per parent, and each node's depth, each depth's
 * full node list and each depth's selection are recorded, so scrolling can redraw column i from
 * depth scrollbar value + i. setDataSource must come before any selection or scrolling, since both
 * read the data source.
 */
package com.apple.client.directtoweb.utils;

import com.apple.client.directtoweb.mvc.ObservableReference;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class ColumnBrowser extends Panel implements AdjustmentListener {

    public static final int MAX_DEPTH = 15;

    private int _numberOfColumns;
    private int _maxVisitedColumn = 0;
    private BrowserObjectList[] _columns;
    /**
     * Starts with an empty range (value, minimum and maximum all 0, visible amount 1); the maximum
     * grows to the deepest expanded depth.
     */
    private Scrollbar _scrollbar = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 0);
    /**
     * Lazily filled by childrenForNode and emptied by setDataSource, so each parent's children are
     * asked for at most once per data source unless the answer is null.
     */
    private Hashtable _nodesByParent = new Hashtable();
    /**
     * Holds every node that fillColumn has seen, hidden ones included; a selected object missing
     * here gets a null depth in selectObjectInColumn.
     */
    private Hashtable _depthByNode = new Hashtable();
    /**
     * Indexed by depth, so any depth used must stay below MAX_DEPTH; keeps hidden nodes too, since
     * redraws re-filter them.
     */
    private Vector[] _nodesByDepth = new Vector[MAX_DEPTH];
    private Object[] _selectedNodesByDepth = new Object[MAX_DEPTH];
    private BrowserDataSource _dataSource;
    private ObservableReference _observableReference = new ObservableReference();

    class ColumnBrowserObserver implements Observer {

        private int _columnNumber;

	public ColumnBrowserObserver(int columnNumber) {
	    _columnNumber = columnNumber;
	}

	public void update(Observable observable, Object arg) {
	    selectObjectInColumn(((ObservableReference) observable).reference(), _columnNumber);
	}
    }

    /**
     * Columns sit in grid row 1 with equal weights, and the scrollbar spans all of them in row 0.
     */
    public ColumnBrowser(int numberOfColumns, int listSize) {
	_numberOfColumns = numberOfColumns;
	_columns = new BrowserObjectList[_numberOfColumns];
	setLayout(new GridBagLayout());
	for (int i = 0; i < _numberOfColumns; i++) {
	    _columns[i] = new BrowserObjectList(listSize, false, null);
	    _columns[i].observableReference().addObserver(new ColumnBrowserObserver(i));
	    Services.addToGridBag(this, _columns[i], i, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 3, 0, 0);
	}
	Services.addToGridBag(this, _scrollbar, 0, 0, _numberOfColumns, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 0.0, 0, 0, 0, 0);
	_scrollbar.addAdjustmentListener(this);
    }

    public void clearColumnsFromIndex(int index) {
	for (int i = index; i < _numberOfColumns; i++) {
	    _columns[i].removeAll();
	}
    }

    public void clearAllColumns() {
        clearColumnsFromIndex(0);    
    }

    public BrowserDataSource dataSource() {
        return _dataSource;
    }

    /**
     * Records the whole vector as depth's node list and every node's depth, but adds only items
     * the data source lets show; a null vector changes nothing.
     */
    public void fillColumn(int index, Vector objects, int depth) {
        Object oneObject;
        Integer currentDepth;
	if (objects != null) {
	    currentDepth = new Integer(depth);
	    _nodesByDepth[depth] = objects;
	    for (Enumeration e = objects.elements(); e.hasMoreElements(); ) {
		oneObject = e.nextElement();
		if (_dataSource.shouldShowItem(oneObject)) {
		   _columns[index].addObject(oneObject);
		}
		_depthByNode.put(oneObject, currentDepth);
	    }
	}
    }

    public void clearArray(Object[] oneArray) {
	for (int i = 0; i < oneArray.length; i++) {
	    oneArray[i] = null;
	}
    }
    
    public void setDataSource(BrowserDataSource dataSource) {
	_dataSource = dataSource;
	clearAllColumns();
	_nodesByParent.clear();
	_depthByNode.clear();
	clearArray(_nodesByDepth);
	clearArray(_selectedNodesByDepth);
	for (int i = 0; i < _numberOfColumns; i++) {
	    _columns[i].setDataSource(_dataSource);
	}
	// The root set is depth 0 in column 0, which is why the visited depth is reset to 0 right
	// after.
	fillColumn(0, dataSource().rootSet(), 0);
	_maxVisitedColumn = 0;
    }

    public ObservableReference observableReference() {
	return _observableReference;
    }

    public Object selectedObject() {
        return _observableReference.reference();
    }

    /**
     * A null answer from the data source is not cached, so it is asked again on the next call.
     */
    public Vector childrenForNode(Object node) {
        Vector result;
        result = (Vector) _nodesByParent.get(node);
	if (result == null) {
	    result = dataSource().children(node);
	    if (result != null) {
	        _nodesByParent.put(node, result);
	    }
	}
	return result;
   }

    /**
     * Guard against nested selection calls, for instance from column observers reacting to the
     * column changes made below.
     */
    private boolean _canAcceptSelection = true;
    
    public void selectObjectInColumn(Object object, int columnNumber) {
        int nextColumn;
	int columnOfSelectedNode;
	Integer nodeDepth;
	Object oneObject;
	if (_canAcceptSelection == false) {
	    return;
	}
	try {
	_canAcceptSelection = false;
	// The browser's reference is updated before any column work, so observers see the new
	// selection even for an object of unknown depth.
	_observableReference.setReference(object);
	nodeDepth = (object != null) ? ((Integer) _depthByNode.get(object)) : null;
	if ((object != null) && (nodeDepth != null)) {
	    _selectedNodesByDepth[nodeDepth.intValue()] = object;
	}
	// Forget the selections and nodes deeper than the selected node,
	// they are no longer valid.
	if (nodeDepth != null) {
	    columnOfSelectedNode = nodeDepth.intValue();
	    for (int i = columnOfSelectedNode + 1; i < MAX_DEPTH; i++) {
		_selectedNodesByDepth[i] = null;
		_nodesByDepth[i] = null;
	    }
	}
	// The selected object has children:
	// there is something to expand.
	if (dataSource().hasChildren(object)) {
		// The children's depth is one below the selected node, and an unknown depth counts as 0,
		// giving 1.
		_maxVisitedColumn = (nodeDepth != null) ? (nodeDepth.intValue() + 1) : 1;
		nextColumn = columnNumber + 1;
		// When a column exists to the right, the children go there and the other columns are told
		// to deselect the object.
		if(columnNumber < (_numberOfColumns - 1)) {
		    for (int j = 0; j < _numberOfColumns; j++) {
			if (j != columnNumber) {
			    _columns[j].deselectObject(object);
			}
		    }
		} else {
		    // On the last column, every column takes the shown items of its right neighbour. With
		    // 3 columns and column 2 selected, nextColumn becomes 2, columns 0 and 1 take the
		    // items of 1 and 2, the object is reselected in column 1, and column 2 receives the
		    // children.
		    nextColumn = nextColumn - 1;
		    for (int i = 0; i < nextColumn; i++) {
			_columns[i].removeAll();
			for (Enumeration e = _columns[i+1].items().elements(); e.hasMoreElements(); ) {
		            oneObject = e.nextElement();
			    if (_dataSource.shouldShowItem(oneObject)) {
			        _columns[i].addObject(oneObject);
			    }
			}
		    }
		    _columns[nextColumn - 1].selectObject(object);
		}
		clearColumnsFromIndex(nextColumn);
		fillColumn(nextColumn, childrenForNode(object), _maxVisitedColumn);
		// The scrollbar range and position follow the newly expanded depth.
		_scrollbar.setMaximum(_maxVisitedColumn);
		_scrollbar.setValue(_maxVisitedColumn);
	    } else {
		// The last object has been reached.
		for (int i = columnNumber + 1; i < _numberOfColumns; i++) {
		    _columns[i].removeAll();
		}
		// For a leaf, nextColumn is its depth plus one. With 4 visited and a leaf at depth 1
		// selected, it is 2, so the range shrinks to 2.
		nextColumn = (nodeDepth != null) ? (nodeDepth.intValue() + 1) : 1;
		if (nextColumn < _maxVisitedColumn) {
		    // We have back-tracked, synchronize scrollbar.
		    _maxVisitedColumn = nextColumn;
		    _scrollbar.setMaximum(_maxVisitedColumn);
		    _scrollbar.setValue(_maxVisitedColumn);
		}
	    }
	} finally {
	 // Reset in finally so an exception cannot leave the browser ignoring all later selections.
	 _canAcceptSelection = true;
	}
    }

     public void adjustmentValueChanged(AdjustmentEvent e) {
     int startFilling;
     Vector nodes;
     Object node;
     	// Column i shows depth value + i, so value plus the column count must not exceed
     	// MAX_DEPTH.
     	startFilling = _scrollbar.getValue();
	try { 
	    // Updates are blocked so that clearing and reselecting the columns neither re-enters
	    // selectObjectInColumn nor notifies the browser's observers.
	    _observableReference.blockUpdates();
	    for (int i = 0; i < _numberOfColumns; i++) {
		nodes = _nodesByDepth[startFilling + i];
		_columns[i].observableReference().blockUpdates();
		_columns[i].removeAll();
		_columns[i].observableReference().unblockUpdates();
		if (nodes != null) {
		    for (Enumeration en = nodes.elements(); en.hasMoreElements(); ) {
			node = en.nextElement();
			if (_dataSource.shouldShowItem(node)) {
			    _columns[i].addObject(node);
			}
		    }
		    _columns[i].observableReference().blockUpdates();
		    // Restores the remembered selection for that depth, which may be null.
		    _columns[i].selectObject(_selectedNodesByDepth[startFilling + i]);
		    _columns[i].observableReference().unblockUpdates();
		}
	    }
	} finally {
	    _observableReference.unblockUpdates();
	}
    }

    /**
     * Re-applies the data source's show filter to the visible columns in place, adding newly shown
     * nodes and removing hidden ones without touching the selection.
     */
    public void updateShownNodes() {
        Vector nodes;
	Object oneNode;
	boolean shouldBeShown;
	boolean isShown;
	int startFilling;
	startFilling = _scrollbar.getValue();
	for (int i = 0; i < _numberOfColumns; i++) {
	    nodes = _nodesByDepth[startFilling + i];
	    if (nodes != null) {
		for (Enumeration en = nodes.elements(); en.hasMoreElements(); ) {
		    oneNode = en.nextElement();
		    shouldBeShown = _dataSource.shouldShowItem(oneNode);
		    isShown = _columns[i].contains(oneNode);
		    if (shouldBeShown && !isShown) {
			_columns[i].addObject(oneNode);
		    } else if (!shouldBeShown && isShown) {
		        _columns[i].removeObjectNoSelectionUpdate(oneNode);
		    }
		}
	    }
	}
    }

}
