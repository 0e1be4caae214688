/*
 * Declares the call that starts a study session for a deck and delivers its
 * CreateFlipperSessionResponse through a coroutine Continuation. A helper class fills in the
 * optional study order and card side when they are omitted.
 */
package com.pelnenix.prep.data;

import com.pelnenix.prep.data.model.CreateFlipperSessionResponse;

public interface StudySessionApi {
	StudySessionApi.StudySessionApiCompanion Companion = StudySessionApi.StudySessionApiCompanion.instance;

	Object startStudySession(String deckPublicId, int length, String studyOrder, String cardSide, kotlin.coroutines.Continuation<? super CreateFlipperSessionResponse> continuation);

	final class StudySessionApiCompanion {
		static final StudySessionApiCompanion instance = new StudySessionApiCompanion();

		private StudySessionApiCompanion() {
		}
	}

	final class StudySessionApiDefaults {
		public static Object startStudySession(StudySessionApi _this, String deckPublicId, int length, String studyOrder, String cardSide, kotlin.coroutines.Continuation continuation, int i, Object obj) {
			if (obj != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startStudySession");
			} else {
				// Bit 4 marks studyOrder as omitted and bit 8 marks cardSide; mask 12 yields
				// "ORDERED" and "FRONT". deckPublicId and length are never defaulted.
				if ((i & 4) != 0) {
					studyOrder = "ORDERED";
				}

				if ((i & 8) != 0) {
					cardSide = "FRONT";
				}

				return _this.startStudySession(deckPublicId, length, studyOrder, cardSide, continuation);
			}
		}
	}
}
