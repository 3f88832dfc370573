/*
 * Contract for code-model pieces that render themselves as a ZCode fragment.
 */
package ohos.aafwk.abilityjet.databinding.tool;

interface CompilerCode {
    ZCode generateCode();
}
