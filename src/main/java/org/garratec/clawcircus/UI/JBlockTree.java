/*
 * Tree view over a block hierarchy in which a subsystem's expansion state and its translation
 * strategy mirror each other. Expanding a subsystem sets it to parallel and collapsing it sets it
 * to centralised. When the model reports a node change, the subsystem's current strategy is pushed
 * back into the tree's expansion state. The model is stored on the root block as an annotation
 * under TreeModel.class and removed in finalize. Nodes are labelled with the escaped block name
 * followed by its block type in parentheses.
 */
package org.garratec.clawcircus.UI;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.Data.Diagram.SubSystem;
import org.garratec.clawcircus.Toolbox.TranslationStrategy;
import org.garratec.clawcircus.utils.StringUtils;

public class JBlockTree extends JTree {
  public JBlockTree(Block root) {
    super(new BlockTreeModel(root));
    // The model is stored on the root before the expansion listener is added and before
    // root.updateUI runs.
    root.setAnnotation(TreeModel.class, getModel());
    addTreeExpansionListener(new BlockTreeExpansionListener());
    root.updateUI();
  }

  public BlockTreeModel getBlockTreeModel() {
    return (BlockTreeModel) super.getModel();
  }

  public Block getRoot() {
    assert getModel().getRoot() instanceof Block;
    return (Block) getModel().getRoot();
  }

  public Block getSelectedBlock() {
    // The selected node is the last component of the selection path. Null is returned when nothing
    // is selected.
    if (!isSelectionEmpty())
      return (Block) getSelectionPath().getLastPathComponent();
    return null;
  }

  /**
   * JTree registers this listener on its model, so node-change events from the model arrive in
   * BlockTreeModelListener.
   */
  protected TreeModelListener createTreeModelListener() {
    return new BlockTreeModelListener();
  }

  public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    if (value instanceof Block) {
      Block block = ((Block) value);
      return StringUtils.escape(block.getName()) + " (" + block.getBlockType() + ")";
    }
    return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
  }

  class BlockTreeModelListener extends TreeModelHandler {

    @Override
    public void treeNodesChanged(TreeModelEvent e) {
      Block block = (Block) e.getTreePath().getLastPathComponent();
      if (block.isSubSystem()) {
        // The current-state checks stop the tree from collapsing or expanding a path that is
        // already in that state. Collapsing also fires treeCollapsed, which sets the strategy to
        // CENTRALISED again; this matches the current strategy, so the state stays the same.
        if (((SubSystem) block).isCentralised())
          if (!isCollapsed(e.getTreePath()))
            collapsePath(e.getTreePath());
        if (((SubSystem) block).isParallel())
          if (!isExpanded(e.getTreePath()))
            expandPath(e.getTreePath());
      }
    }

  }

  class BlockTreeExpansionListener implements TreeExpansionListener {

    public void treeCollapsed(TreeExpansionEvent event) {
      Block block = (Block) event.getPath().getLastPathComponent();
      // Only subsystems carry a strategy, so plain blocks are ignored.
      if (block instanceof SubSystem)
        ((SubSystem) block).setTranslationStrategy(TranslationStrategy.CENTRALISED);
    }

    public void treeExpanded(TreeExpansionEvent event) {
      Block block = (Block) event.getPath().getLastPathComponent();
      if (block instanceof SubSystem)
        ((SubSystem) block).setTranslationStrategy(TranslationStrategy.PARALLEL);
    }

  }

  /**
   * Removes the model annotation from the root block when the tree is finalized.
   */
  public void finalize() {
    getRoot().removeAnnotation(TreeModel.class);
  }
}
