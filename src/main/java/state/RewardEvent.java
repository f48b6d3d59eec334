package state;

/**
 * Posted after the reward (bank) binding changed.
 */
public class RewardEvent {
}
