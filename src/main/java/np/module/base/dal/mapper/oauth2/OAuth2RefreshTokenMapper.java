/*
 * Finds or deletes stored OAuth2 refresh tokens by their token value.
 */
package np.module.base.dal.mapper.oauth2;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;

import np.framework.mybatis.core.mapper.BaseMapperX;
import np.module.base.dal.dataobject.oauth2.OAuth2RefreshTokenDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface OAuth2RefreshTokenMapper extends BaseMapperX<OAuth2RefreshTokenDO> {

    default OAuth2RefreshTokenDO selectByRefreshToken(String refreshToken) {
        return selectOne(OAuth2RefreshTokenDO::getRefreshToken, refreshToken);
    }

    default int deleteByRefreshToken(String refreshToken) {
        // Builds an equality condition on the refreshToken column and returns how many rows the
        // delete affected, 0 when none match.
        return delete(new LambdaQueryWrapper<OAuth2RefreshTokenDO>()
                .eq(OAuth2RefreshTokenDO::getRefreshToken, refreshToken));
    }

}
