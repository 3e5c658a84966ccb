/*
 * Swing tree model over a block hierarchy in which only subsystems have children. Child lists are
 * not stored. Every query clones the block's children, sorts them with BlockComparator and, when
 * hide_ports is set, drops port blocks. Because getChild, getChildCount and getIndexOfChild all
 * use this same reordering, their indexes agree with each other. Toggling hide_ports tells all
 * listeners that the whole tree structure changed.
 */
package org.garratec.clawcircus.UI;

import java.util.Collections;
import java.util.Iterator;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.Data.Diagram.BlockComparator;
import org.garratec.clawcircus.collections.BlockList;

public class BlockTreeModel implements TreeModel {

  /**
   * Ports are hidden unless setHidePorts(false) is called.
   */
  public static final boolean DEFAULT_HIDEPORTS = true;

  protected Block root;
  protected EventListenerList listeners;
  protected boolean hide_ports;

  public BlockTreeModel(Block root) {
    assert root != null;
    this.root = root;
    listeners = new EventListenerList();
    // Runs after the listener list is created, because setHidePorts reads it. At this point no
    // listeners are registered, so no event is sent.
    setHidePorts(DEFAULT_HIDEPORTS);
  }

  public boolean getHidePorts() {
    return hide_ports;
  }

  public void setHidePorts(boolean hide_ports) {
    this.hide_ports = hide_ports;
    TreeModelListener[] arr = listeners.getListeners(TreeModelListener.class);
    for (TreeModelListener listener : arr)
      listener.treeStructureChanged(new TreeModelEvent(root, root.getTreePath()));
  }

  public void addTreeModelListener(TreeModelListener treeModelListener) {
    listeners.add(TreeModelListener.class, treeModelListener);
  }

  public Object getChild(Object parent, int index) {
    assert parent instanceof Block;
    // The reordering is redone on each call, costing a sort per call. Indexes stay valid only
    // while the children and hide_ports do not change between calls.
    return reorderBlockList(((Block) parent).getChildren()).get(index);
  }

  public int getChildCount(Object parent) {
    assert parent instanceof Block;
    return reorderBlockList(((Block) parent).getChildren()).size();
  }

  public int getIndexOfChild(Object parent, Object child) {
    assert parent instanceof Block;
    // A port filtered out while hide_ports is on is not in the reordered list, so it is not found
    // here.
    return reorderBlockList(((Block) parent).getChildren()).indexOf(child);
  }

  public Object getRoot() {
    return root;
  }

  public boolean isLeaf(Object node) {
    assert node instanceof Block;
    // Any subsystem counts as a non-leaf, even if it has no visible children once ports are
    // hidden.
    return !((Block) node).isSubSystem();
  }

  public void removeTreeModelListener(TreeModelListener treeModelListener) {
    listeners.remove(TreeModelListener.class, treeModelListener);
  }

  public void valueForPathChanged(TreePath path, Object newValue) {
    TreeModelListener[] arr = listeners.getListeners(TreeModelListener.class);
    // No block is changed here; the event is only forwarded, with newValue as its source.
    for (TreeModelListener listener : arr)
      listener.treeNodesChanged(new TreeModelEvent(newValue, path));
  }

  protected BlockList reorderBlockList(BlockList list) {
    // Works on a copy so that sorting and removing ports never alter the block's own child list.
    BlockList tmp = (BlockList) list.clone();
    Collections.sort(tmp, new BlockComparator());
    if(hide_ports) {
      Iterator<Block> it = tmp.iterator();
      while(it.hasNext())
        if(it.next().isPort())
          it.remove();
    }
    return tmp;
  }
}
