// Stand-in for the outside test library's util.Type, which can't be had here.
package util;

/**
 * Le genre d'un test : erreur, précondition, postcondition ou invariant, d'un constructeur
 * (CONS), d'une requête (REQ) ou d'une commande (CMD).
 */
public enum Type {
	ERR_CONS, PRE_CONS, POST_CONS, INV_CONS,
	ERR_REQ,
	ERR_CMD, PRE_CMD, POST_CMD, INV_CMD
}
