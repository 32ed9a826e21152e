package pelsario.exquests.networking.packets.editor

import pelsario.exquests.server.ServerTicker

object Actions {
    object Server {
        /**
         * The same queue as executeLogic: the action runs at the start of the next server tick.
         */
        fun queue(action: () -> Unit) = ServerTicker.executeLogic(action)
    }
}
