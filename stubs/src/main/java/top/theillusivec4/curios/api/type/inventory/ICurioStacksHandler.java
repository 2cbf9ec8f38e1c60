// Stand-in for Curios' ICurioStacksHandler: the stacks of one slot type.
package top.theillusivec4.curios.api.type.inventory;

@FunctionalInterface
public interface ICurioStacksHandler {
    IDynamicStackHandler getStacks();
}
