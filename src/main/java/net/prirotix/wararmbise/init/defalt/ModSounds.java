/*
 * Registers six sound events in the "wararmbise" namespace. Each is built lazily as a variable
 * range event, whose hearing distance grows with the volume it is played at. Each event's own
 * location repeats the string it is registered under. Some field names differ from the registered
 * names: ODIN is "odinochestvo" and AGENT is "dobriden". Code refers to the field, while resources
 * and commands use the string.
 */
package net.prirotix.wararmbise.init.defalt;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> REGISTRY = 
        DeferredRegister.create(Registries.SOUND_EVENT, "wararmbise");

    /**
     * The path passed to fromNamespaceAndPath must equal the register name. If the two differ, the
     * event's location will not match its registry key.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ZVUK_OSLEP = REGISTRY.register("zvuk_oslep", 
        () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("wararmbise", "zvuk_oslep")));
    
    public static final DeferredHolder<SoundEvent, SoundEvent> FLASH = REGISTRY.register("flash", 
        () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("wararmbise", "flash")));
        
    public static final DeferredHolder<SoundEvent, SoundEvent> PASHALKA = REGISTRY.register("pashalka", 
        () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("wararmbise", "pashalka")));
        
    /**
     * The registry key comes from the "odinochestvo" string, not from the field name.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ODIN = REGISTRY.register("odinochestvo", 
        () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("wararmbise", "odinochestvo")));
        
    public static final DeferredHolder<SoundEvent, SoundEvent> KALENDAR = REGISTRY.register("kalendar", 
        () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("wararmbise", "kalendar")));
    
    /**
     * The registry key comes from the "dobriden" string, not from the field name.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> AGENT = REGISTRY.register("dobriden", 
        () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("wararmbise", "dobriden")));
}
