// Stand-in for Forge's RegisterEvent: posted on the mod bus, it fills the deferred registers.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
