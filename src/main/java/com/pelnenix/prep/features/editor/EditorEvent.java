/*
 * Analytics events of the deck editor, one subclass per action. Each passes a fixed dotted name to
 * the private base constructor, and only CardFormatTapEvent adds a parameter.
 */
package com.pelnenix.prep.features.editor;

import com.pelnenix.prep.common.util.AnalyticsEvent;
import com.pelnenix.prep.features.richeditor.Format;

/**
 * Deck editor analytics events
 */
public abstract class EditorEvent extends AnalyticsEvent {

    /**
     * Private, so only the nested classes can extend it. Every event passes the same remaining
     * AnalyticsEvent arguments and differs only by name and params.
     */
    private EditorEvent(String name) {
        super(name, null, 2, null);
    }

    /**
     * Triggered when a format button of the style bar is tapped
     */
    public static final class CardFormatTapEvent extends EditorEvent {

        public CardFormatTapEvent(Format format) {
            // The reported name is this string, not the class name. Renaming the class changes
            // nothing that is sent, while editing the string changes every later report.
            super("editor.card.format.tap");
            // The format parameter is the name() of the format's getName(), so it changes if that
            // name changes.
            getParams().put("format", format.getName().name());
        }
    }

    public static final class AddCardTapEvent extends EditorEvent {

        public AddCardTapEvent() {
            super("editor.addCard.tap");
        }
    }

    public static final class DeleteCardTapEvent extends EditorEvent {

        public DeleteCardTapEvent() {
            super("editor.deleteCard.tap");
        }
    }

    public static final class DeleteCardConfirmEvent extends EditorEvent {

        public DeleteCardConfirmEvent() {
            super("editor.deleteCard.confirm.tap");
        }
    }

    public static final class DeleteCardCancelEvent extends EditorEvent {

        public DeleteCardCancelEvent() {
            super("editor.deleteCard.cancel.tap");
        }
    }

    public static final class NextTapEvent extends EditorEvent {

        public NextTapEvent() {
            super("editor.next.tap");
        }
    }

    public static final class SaveTapEvent extends EditorEvent {

        public SaveTapEvent() {
            super("editor.save.tap");
        }
    }

    public static final class DeckCreatedEvent extends EditorEvent {

        public DeckCreatedEvent() {
            super("editor.deck.created");
        }
    }

    public static final class DeckUpdatedEvent extends EditorEvent {

        public DeckUpdatedEvent() {
            super("editor.deck.updated");
        }
    }

    public static final class ErrorDisplayEvent extends EditorEvent {

        public ErrorDisplayEvent() {
            super("editor.errorMessage.view");
        }
    }
}
