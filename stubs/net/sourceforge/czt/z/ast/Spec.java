// Stand-in for the CZT Z AST, which no registry here serves: the type only, as this project calls it.
package net.sourceforge.czt.z.ast;

/**
 * A parsed specification.
 */
public interface Spec {
}
