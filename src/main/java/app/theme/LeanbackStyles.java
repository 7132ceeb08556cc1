/*
 * Publishes one mutable static int for each Leanback text appearance, theme and widget style, in
 * four families by name prefix, with no methods or other state. Callers read a field and pass its
 * value on. Within each family the values form one unbroken run with no duplicates, but the source
 * order does not follow numeric order.
 */
package app.theme;

// Style resource ids used by the Leanback widgets and themes.
public final class LeanbackStyles {
  /**
   * These fields are not final, so each read fetches the current value at run time instead of a
   * copy fixed when the caller was compiled, and any code in the program may overwrite one. For
   * the same reason they are not constant expressions and cannot be used as switch case labels.
   */
  public static int TextAppearance_Leanback = 2132017760;

  /**
   * The TextAppearance family covers 2132017760 through 2132017783, which is 24 ids. This Base id
   * is the highest of them, one past TextAppearance_Leanback_Title at 2132017782, although it is
   * listed second.
   */
  public static int TextAppearance_LeanbackBase = 2132017783;

  public static int TextAppearance_Leanback_DetailsActionButton = 2132017761;

  public static int TextAppearance_Leanback_DetailsDescriptionBody = 2132017762;

  public static int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2132017763;

  public static int TextAppearance_Leanback_DetailsDescriptionTitle = 2132017764;

  public static int TextAppearance_Leanback_ErrorMessage = 2132017765;

  public static int TextAppearance_Leanback_Header = 2132017766;

  /**
   * The numbers follow the name nesting: Header is 2132017766 and Header_Section is the next
   * value, 2132017767.
   */
  public static int TextAppearance_Leanback_Header_Section = 2132017767;

  public static int TextAppearance_Leanback_ImageCardView = 2132017768;

  public static int TextAppearance_Leanback_ImageCardView_Content = 2132017769;

  public static int TextAppearance_Leanback_ImageCardView_Title = 2132017770;

  public static int TextAppearance_Leanback_PlaybackControlLabel = 2132017771;

  public static int TextAppearance_Leanback_PlaybackControlsTime = 2132017772;

  public static int TextAppearance_Leanback_PlaybackMediaItemDuration = 2132017773;

  public static int TextAppearance_Leanback_PlaybackMediaItemName = 2132017774;

  public static int TextAppearance_Leanback_PlaybackMediaItemNumber = 2132017775;

  public static int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 2132017776;

  /**
   * Row_Header is 2132017777 and its Description child is the next value, 2132017778.
   */
  public static int TextAppearance_Leanback_Row_Header = 2132017777;

  public static int TextAppearance_Leanback_Row_Header_Description = 2132017778;

  public static int TextAppearance_Leanback_Row_HoverCardDescription = 2132017779;

  public static int TextAppearance_Leanback_Row_HoverCardTitle = 2132017780;

  public static int TextAppearance_Leanback_SearchTextEdit = 2132017781;

  public static int TextAppearance_Leanback_Title = 2132017782;

  /**
   * The Theme_AppCompat family covers 2132017818 through 2132017828, which is 11 ids. Its Base
   * entry, listed next, holds the top value of the run.
   */
  public static int Theme_AppCompat_Leanback = 2132017818;

  public static int Theme_AppCompat_LeanbackBase = 2132017828;

  public static int Theme_AppCompat_Leanback_Browse = 2132017819;

  public static int Theme_AppCompat_Leanback_Details = 2132017820;

  public static int Theme_AppCompat_Leanback_Details_NoSharedElementTransition = 2132017821;

  public static int Theme_AppCompat_Leanback_GuidedStep = 2132017822;

  /**
   * Numerically GuidedStep is 2132017822, Half is 2132017823 and HalfBase is 2132017824, all ahead
   * of this GuidedStepBase at 2132017825. The listing puts GuidedStepBase before the Half pair
   * instead.
   */
  public static int Theme_AppCompat_Leanback_GuidedStepBase = 2132017825;

  public static int Theme_AppCompat_Leanback_GuidedStep_Half = 2132017823;

  public static int Theme_AppCompat_Leanback_GuidedStep_HalfBase = 2132017824;

  public static int Theme_AppCompat_Leanback_Onboarding = 2132017826;

  public static int Theme_AppCompat_Leanback_VerticalGrid = 2132017827;

  /**
   * The Theme family repeats the AppCompat names with each value 28 higher, for example 2132017818
   * + 28 = 2132017846 here and 2132017828 + 28 = 2132017856 for the Base. Nothing in the code ties
   * the two families together, so look each id up by its name.
   */
  public static int Theme_Leanback = 2132017846;

  public static int Theme_LeanbackBase = 2132017856;

  public static int Theme_Leanback_Browse = 2132017847;

  public static int Theme_Leanback_Details = 2132017848;

  public static int Theme_Leanback_Details_NoSharedElementTransition = 2132017849;

  public static int Theme_Leanback_GuidedStep = 2132017850;

  public static int Theme_Leanback_GuidedStepBase = 2132017853;

  public static int Theme_Leanback_GuidedStep_Half = 2132017851;

  public static int Theme_Leanback_GuidedStep_HalfBase = 2132017852;

  public static int Theme_Leanback_Onboarding = 2132017854;

  public static int Theme_Leanback_VerticalGrid = 2132017855;

  /**
   * The Widget family covers 2132018045 through 2132018124, which is 80 ids, one per field down to
   * the end of the class. As in the other families, the Base entry listed next holds the highest
   * value.
   */
  public static int Widget_Leanback = 2132018045;

  public static int Widget_LeanbackBase = 2132018124;

  public static int Widget_Leanback_BaseCardViewStyle = 2132018046;

  public static int Widget_Leanback_DetailsActionButtonStyle = 2132018047;

  /**
   * This Base variant takes the value directly after its non-Base partner: 2132018047 + 1 =
   * 2132018048.
   */
  public static int Widget_Leanback_DetailsActionButtonStyleBase = 2132018048;

  public static int Widget_Leanback_DetailsDescriptionBodyStyle = 2132018049;

  public static int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2132018050;

  public static int Widget_Leanback_DetailsDescriptionTitleStyle = 2132018051;

  public static int Widget_Leanback_ErrorMessageStyle = 2132018052;

  public static int Widget_Leanback_GridItems = 2132018053;

  public static int Widget_Leanback_GridItems_VerticalGridView = 2132018054;

  public static int Widget_Leanback_GuidanceBreadcrumbStyle = 2132018055;

  public static int Widget_Leanback_GuidanceContainerStyle = 2132018056;

  public static int Widget_Leanback_GuidanceDescriptionStyle = 2132018057;

  public static int Widget_Leanback_GuidanceIconStyle = 2132018058;

  public static int Widget_Leanback_GuidanceTitleStyle = 2132018059;

  public static int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2132018060;

  public static int Widget_Leanback_GuidedActionItemChevronStyle = 2132018061;

  public static int Widget_Leanback_GuidedActionItemContainerStyle = 2132018062;

  public static int Widget_Leanback_GuidedActionItemContentStyle = 2132018063;

  public static int Widget_Leanback_GuidedActionItemDescriptionStyle = 2132018064;

  public static int Widget_Leanback_GuidedActionItemIconStyle = 2132018065;

  public static int Widget_Leanback_GuidedActionItemTitleStyle = 2132018066;

  public static int Widget_Leanback_GuidedActionsContainerStyle = 2132018067;

  public static int Widget_Leanback_GuidedActionsListStyle = 2132018068;

  public static int Widget_Leanback_GuidedActionsSelectorStyle = 2132018069;

  public static int Widget_Leanback_GuidedButtonActionsListStyle = 2132018070;

  public static int Widget_Leanback_GuidedSubActionsListStyle = 2132018071;

  public static int Widget_Leanback_Header = 2132018072;

  public static int Widget_Leanback_Header_Section = 2132018073;

  public static int Widget_Leanback_Headers = 2132018074;

  public static int Widget_Leanback_Headers_VerticalGridView = 2132018075;

  public static int Widget_Leanback_ImageCardView = 2132018076;

  /**
   * Numerically the five ImageCardView_ children come first, from 2132018077 to 2132018081, and
   * this ImageCardViewStyle id follows them at 2132018082. In the listing it appears before them.
   */
  public static int Widget_Leanback_ImageCardViewStyle = 2132018082;

  public static int Widget_Leanback_ImageCardView_BadgeStyle = 2132018077;

  public static int Widget_Leanback_ImageCardView_ContentStyle = 2132018078;

  public static int Widget_Leanback_ImageCardView_ImageStyle = 2132018079;

  public static int Widget_Leanback_ImageCardView_InfoAreaStyle = 2132018080;

  public static int Widget_Leanback_ImageCardView_TitleStyle = 2132018081;

  public static int Widget_Leanback_OnboardingDescriptionStyle = 2132018083;

  public static int Widget_Leanback_OnboardingHeaderStyle = 2132018084;

  public static int Widget_Leanback_OnboardingLogoStyle = 2132018085;

  public static int Widget_Leanback_OnboardingMainIconStyle = 2132018086;

  public static int Widget_Leanback_OnboardingNavigatorContainerStyle = 2132018087;

  public static int Widget_Leanback_OnboardingPageIndicatorStyle = 2132018088;

  public static int Widget_Leanback_OnboardingStartButtonStyle = 2132018089;

  /**
   * This entry is likewise one above OnboardingStartButtonStyle, at 2132018090 against 2132018089.
   */
  public static int Widget_Leanback_OnboardingStartButtonStyleBase = 2132018090;

  public static int Widget_Leanback_OnboardingTitleStyle = 2132018091;

  public static int Widget_Leanback_PickerStyle = 2132018092;

  /**
   * The three picker variants take 2132018093 to 2132018095, right after PickerStyle at
   * 2132018092.
   */
  public static int Widget_Leanback_PickerStyle_DatePickerStyle = 2132018093;

  public static int Widget_Leanback_PickerStyle_PinPickerStyle = 2132018094;

  public static int Widget_Leanback_PickerStyle_TimePickerStyle = 2132018095;

  public static int Widget_Leanback_PlaybackControlLabelStyle = 2132018096;

  public static int Widget_Leanback_PlaybackControlsActionIconsStyle = 2132018097;

  public static int Widget_Leanback_PlaybackControlsButtonStyle = 2132018098;

  public static int Widget_Leanback_PlaybackControlsTimeStyle = 2132018099;

  public static int Widget_Leanback_PlaybackMediaItemDetailsStyle = 2132018100;

  public static int Widget_Leanback_PlaybackMediaItemDurationStyle = 2132018101;

  public static int Widget_Leanback_PlaybackMediaItemNameStyle = 2132018102;

  public static int Widget_Leanback_PlaybackMediaItemNumberStyle = 2132018103;

  public static int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 2132018104;

  public static int Widget_Leanback_PlaybackMediaItemRowStyle = 2132018105;

  public static int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 2132018106;

  public static int Widget_Leanback_PlaybackMediaListHeaderStyle = 2132018107;

  public static int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 2132018108;

  public static int Widget_Leanback_PlaybackRow = 2132018109;

  public static int Widget_Leanback_Row = 2132018110;

  public static int Widget_Leanback_Row_Header = 2132018111;

  /**
   * HeaderDock is 2132018113, which puts it after Header_Description at 2132018112 even though the
   * listing shows it first. Code that walks these ids by position should use the values, not the
   * field order.
   */
  public static int Widget_Leanback_Row_HeaderDock = 2132018113;

  public static int Widget_Leanback_Row_Header_Description = 2132018112;

  public static int Widget_Leanback_Row_HorizontalGridView = 2132018114;

  public static int Widget_Leanback_Row_HoverCardDescription = 2132018115;

  public static int Widget_Leanback_Row_HoverCardTitle = 2132018116;

  public static int Widget_Leanback_Rows = 2132018117;

  public static int Widget_Leanback_Rows_VerticalGridView = 2132018118;

  public static int Widget_Leanback_SearchOrbViewStyle = 2132018119;

  public static int Widget_Leanback_Title = 2132018120;

  /**
   * TitleView is 2132018123 and comes after Title_Icon (2132018121) and Title_Text (2132018122).
   * It is the last id before the family's Base value, 2132018124.
   */
  public static int Widget_Leanback_TitleView = 2132018123;

  public static int Widget_Leanback_Title_Icon = 2132018121;

  public static int Widget_Leanback_Title_Text = 2132018122;
}
